/*
 * Declares the single call that injects dependencies into a HandbookExerciseHistoryFragment.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history;

public interface HandbookExerciseHistoryFragment_GeneratedInjector {
  void inject(HandbookExerciseHistoryFragment fragment);
}
