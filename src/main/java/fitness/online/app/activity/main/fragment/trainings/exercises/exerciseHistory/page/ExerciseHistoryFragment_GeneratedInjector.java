/*
 * Declares the single injection entry point through which ExerciseHistoryFragment receives its
 * dependencies.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page;

public interface ExerciseHistoryFragment_GeneratedInjector {
  void injectExerciseHistoryFragment(ExerciseHistoryFragment exerciseHistoryFragment);
}
