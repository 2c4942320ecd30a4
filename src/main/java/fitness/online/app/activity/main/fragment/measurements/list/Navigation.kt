/*
 * Destinations the measurements list can ask for: a gallery over media assets with one current
 * asset, the screen for creating a measurement, or one measurement's details by id.
 */
package fitness.online.app.activity.main.fragment.measurements.list

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

sealed interface Navigation : SideEffect {

    data class ShowGallery(
        val assets: List<AlternativeMediaAsset>,
        val currentAsset: AlternativeMediaAsset,
    ) : Navigation

    data object OpenCreateMeasurement : Navigation

    data class OpenMeasurementDetails(
        val measurementId: Long,
    ) : Navigation
}
