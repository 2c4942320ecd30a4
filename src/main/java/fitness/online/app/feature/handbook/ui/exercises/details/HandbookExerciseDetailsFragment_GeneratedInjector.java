/*
 * Declares the single injection entry point for HandbookExerciseDetailsFragment, used by
 * Hilt_HandbookExerciseDetailsFragment.
 */
package fitness.online.app.feature.handbook.ui.exercises.details;

public interface HandbookExerciseDetailsFragment_GeneratedInjector {
  void inject(HandbookExerciseDetailsFragment handbookExerciseDetailsFragment);
}
