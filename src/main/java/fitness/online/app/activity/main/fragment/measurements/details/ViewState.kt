/*
 * Describes the details screen state: Loading, or Content with a formatted date, header,
 * measurement items and a read-only flag.
 */
package fitness.online.app.activity.main.fragment.measurements.details

sealed interface ViewState {

    data object Loading : ViewState

    data class Content(
        val measuredAtFormatted: String,
        val header: MeasurementHeaderViewState,
        val measurementItems: MeasurementItemsViewState,
        val isReadOnlyMode: Boolean,
    ) : ViewState
}
