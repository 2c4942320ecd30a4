/*
 * Exposes one public constant, keyIndex, fixed at zero, and nothing else.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history;

public final class HandbookExerciseHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyIndex = 0;
}
