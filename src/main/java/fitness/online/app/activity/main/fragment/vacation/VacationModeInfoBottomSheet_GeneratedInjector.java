/*
 * Empty interface that the sheet's component is cast to during inject.
 */
package fitness.online.app.activity.main.fragment.vacation;

public interface VacationModeInfoBottomSheet_GeneratedInjector {
}
