/*
 * Injection entry point that fills the dependencies of a ShareOptionStandardFragment.
 */
package fitness.online.app.activity.prileTec.share.standard;

public interface ShareOptionStandardFragment_GeneratedInjector {
  void inject(ShareOptionStandardFragment shareOptionStandardFragment);
}
