/*
 * Holds a single compile-time int constant, KEY, set to zero.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet;

public final class HistoryDayDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
