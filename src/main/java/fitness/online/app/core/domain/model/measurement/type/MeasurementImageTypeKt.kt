/*
 * Orders a map keyed by image position by each position's sequence (LEFT, CENTER, RIGHT) and
 * returns only the assets.
 */
@file:JvmName("MeasurementImageTypeKt")

package fitness.online.app.core.domain.model.measurement.type

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

fun Map<MeasurementImageType, AlternativeMediaAsset>.getSortedAssets(): List<AlternativeMediaAsset> {
    return entries.sortedBy { it.key.sequence }.map { it.value }
}
