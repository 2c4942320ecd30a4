/*
 * Declares one inject method; the Hilt base class casts its component to this type and calls it on
 * attach.
 */
package fitness.online.app.feature.handbook.ui.exercises.list;

public interface HandbookExerciseListFragment_GeneratedInjector {
  void inject(HandbookExerciseListFragment handbookExerciseListFragment);
}
