/*
 * Declares the inject method; the fragment's base class casts its component to this type.
 */
package fitness.online.app.activity.prileTec.share.standard.weak;

public interface ShareOptionStandardWeakFragment_GeneratedInjector {
  void inject(ShareOptionStandardWeakFragment paramShareOptionStandardWeakFragment);
}
