/*
 * Declares one int constant, KEY, whose value is zero.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter;

public final class HandbookExerciseFilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
