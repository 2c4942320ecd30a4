/*
 * Holds only the int constant KEY, fixed at 0, with no behavior.
 */
package fitness.online.app.activity.prileTec.share;

public final class ShareOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static final int KEY = 0;
}
