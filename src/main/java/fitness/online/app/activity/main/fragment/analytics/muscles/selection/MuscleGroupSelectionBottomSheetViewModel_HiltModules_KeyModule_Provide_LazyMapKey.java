/*
 * Exposes a single public static int constant, value, fixed at zero.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection;

public final class MuscleGroupSelectionBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int value = 0;
}
