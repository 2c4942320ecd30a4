package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory;

/**
 * Entry point that Hilt_ExerciseHistoryWidgetSettingsFragment casts its generated component to
 * before injecting.
 */
public interface ExerciseHistoryWidgetSettingsFragment_GeneratedInjector {
    void injectExerciseHistoryWidgetSettingsFragment(ExerciseHistoryWidgetSettingsFragment exerciseHistoryWidgetSettingsFragment);

}
