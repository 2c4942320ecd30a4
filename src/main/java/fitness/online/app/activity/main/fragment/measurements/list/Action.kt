/*
 * User actions on the measurement list screen; every action except CreateMeasurementClicked names
 * its measurement by id, and ImageClicked also carries the tapped asset.
 */
package fitness.online.app.activity.main.fragment.measurements.list

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

sealed interface Action {
    data class MeasurementClicked(val measurementId: Long) : Action
    data class MeasurementLongClicked(val measurementId: Long) : Action
    data object CreateMeasurementClicked : Action
    data class ImageClicked(val measurementId: Long, val asset: AlternativeMediaAsset) : Action
    data class DeleteMeasurementClicked(val measurementId: Long) : Action
}
