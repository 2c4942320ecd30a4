/*
 * Component type whose single method injects the muscle group selection sheet.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection;

public interface MuscleGroupSelectionBottomSheetFragment_GeneratedInjector {
    public void inject(MuscleGroupSelectionBottomSheetFragment fragment);
}
