/*
 * Injection entry point that fills the dependencies of a ShareOptionSelfieFragment.
 */
package fitness.online.app.activity.prileTec.share.selfie;

public interface ShareOptionSelfieFragment_GeneratedInjector {
  void inject(ShareOptionSelfieFragment shareOptionSelfieFragment);
}
