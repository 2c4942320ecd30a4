/*
 * The activity's context listener casts the component to this type to inject it.
 */
package fitness.online.app.activity.prileTec.share;

public interface ShareOptionsActivity_GeneratedInjector {
   void inject(ShareOptionsActivity activity);
}
