/*
 * The single entry point through which the fragment component fills an EditPostFragment's fields.
 */
package fitness.online.app.activity.main.fragment.editPost;

public interface EditPostFragment_GeneratedInjector {
   void inject(EditPostFragment fragment);
}
