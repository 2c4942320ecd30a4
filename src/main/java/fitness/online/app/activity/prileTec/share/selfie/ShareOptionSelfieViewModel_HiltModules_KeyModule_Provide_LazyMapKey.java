/*
 * Holds one public int constant, KEY, whose value is 0.
 */
package fitness.online.app.activity.prileTec.share.selfie;

public final class ShareOptionSelfieViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
