/*
 * Holds one public constant, index, fixed at zero, and declares nothing else.
 */
package fitness.online.app.feature.handbook.ui.exercises.details;

public final class HandbookExerciseDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int index = 0;
}
