/*
 * Holds what the details header shows: visibility flags, mission and trainer text, three photo
 * slots and the full asset list for the gallery.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

data class MeasurementHeaderViewState(
    val isVisible: Boolean,
    val isMissionVisible: Boolean,
    val missionText: String?,
    val isTrainerVisible: Boolean,
    val trainerNameText: String?,
    val images: MeasurementImagesViewState,
    val galleryAssets: List<AlternativeMediaAsset>,
)
