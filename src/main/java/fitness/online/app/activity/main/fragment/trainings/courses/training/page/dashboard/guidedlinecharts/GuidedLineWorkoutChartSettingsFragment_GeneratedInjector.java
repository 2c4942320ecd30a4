package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts;

/**
 * Entry point that Hilt_GuidedLineWorkoutChartSettingsFragment casts its component to when
 * injecting the fragment.
 */
public interface GuidedLineWorkoutChartSettingsFragment_GeneratedInjector {
    void injectGuidedLineWorkoutChartSettingsFragment(GuidedLineWorkoutChartSettingsFragment guidedLineWorkoutChartSettingsFragment);

}
