/*
 * Holds one measurement row: its localized title, its current value and its starting value.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.util.units.UserMeasurementValue

data class MeasureViewState(
        val title: String,
        val userValue: UserMeasurementValue,
        val originalUserValue: UserMeasurementValue,
)
