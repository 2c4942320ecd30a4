/*
 * Interface through which the Hilt component injects a PostFragment.
 */
package fitness.online.app.activity.main.fragment.feed.post;

public interface PostFragment_GeneratedInjector {
   void inject(PostFragment fragment);
}
