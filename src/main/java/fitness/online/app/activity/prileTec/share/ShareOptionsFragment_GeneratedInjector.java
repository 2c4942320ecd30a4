/*
 * Hilt_ShareOptionsFragment casts its component to this type and injects on first attach.
 */
package fitness.online.app.activity.prileTec.share;

public interface ShareOptionsFragment_GeneratedInjector {
   void inject(ShareOptionsFragment fragment);
}
