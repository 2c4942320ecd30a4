/*
 * Pairs one asset with the URL shown in a header photo slot.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

data class MeasurementImageViewState(
    val imageUrl: String,
    val asset: AlternativeMediaAsset,
)
