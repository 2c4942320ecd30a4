/*
 * Holds one public int constant, KEY, whose value is 0.
 */
package fitness.online.app.activity.prileTec.share.standard;

public final class ShareOptionStandardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
