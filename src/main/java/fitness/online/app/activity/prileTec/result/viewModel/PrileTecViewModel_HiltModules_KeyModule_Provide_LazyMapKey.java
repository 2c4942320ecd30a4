/*
 * Holds only the int constant KEY, fixed at 0, with no behavior.
 */
package fitness.online.app.activity.prileTec.result.viewModel;

public final class PrileTecViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static final int KEY = 0;
}
