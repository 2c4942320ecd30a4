/*
 * Exposes one public constant, keyIndex, fixed at zero, and nothing else.
 */
package fitness.online.app.feature.handbook.ui.exercises.details;

public final class HandbookExerciseDetailsRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyIndex = 0;
}
