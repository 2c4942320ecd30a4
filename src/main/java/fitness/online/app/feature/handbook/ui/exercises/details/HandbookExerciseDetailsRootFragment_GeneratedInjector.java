/*
 * Declares the single call that injects dependencies into a HandbookExerciseDetailsRootFragment.
 */
package fitness.online.app.feature.handbook.ui.exercises.details;

public interface HandbookExerciseDetailsRootFragment_GeneratedInjector {
  void inject(HandbookExerciseDetailsRootFragment fragment);
}
