/*
 * Holds only the constant KEEP, zero, and has no behavior.
 */
package fitness.online.app.activity.prileTec.share.standard.weak;

public final class ShareOptionStandardWeakViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEEP = 0;
}
