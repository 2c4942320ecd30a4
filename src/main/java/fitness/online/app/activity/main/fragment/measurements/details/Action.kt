/*
 * User events on the measurement details screen: going back, editing or deleting the measurement,
 * and opening an image or chart of a given type.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType

sealed interface Action {
	data object OnProceedBackPressed : Action

	data object OnModifyMeasurement : Action

	data object OnDeleteMeasurement : Action

	data class OnImageClicked(val type: MeasurementImageType) : Action

	data class OnChartClicked(val type: MeasurementType) : Action
}
