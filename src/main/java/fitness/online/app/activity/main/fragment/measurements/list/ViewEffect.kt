/*
 * UI events for the list: a dialog about removing the last measurement, a delete menu for one
 * measurement id, or an error to show.
 */
package fitness.online.app.activity.main.fragment.measurements.list

sealed interface ViewEffect : SideEffect {

    data object ShowRemoveLastMeasurementDialog : ViewEffect

    data class ShowDeleteMenu(
        val measurementId: Long,
    ) : ViewEffect

    data class ShowError(
        val error: Throwable,
    ) : ViewEffect
}
