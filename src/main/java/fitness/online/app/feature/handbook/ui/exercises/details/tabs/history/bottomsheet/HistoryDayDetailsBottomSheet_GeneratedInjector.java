/*
 * Declares the single inject call the bottom sheet's base class makes.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet;

public interface HistoryDayDetailsBottomSheet_GeneratedInjector {
    public void inject(HistoryDayDetailsBottomSheet bottomSheet);
}
