/*
 * Immutable row model for one measurement. It holds an id for clicks and matching, the day's start
 * instant, images keyed by type, and display texts the delegate sets as they are; mission and
 * trainer may be null.
 */
package fitness.online.app.activity.main.fragment.measurements.list.delegates

import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.time.Instant

data class MeasurementDelegateItem(
    override val id: Long,

    val startOfDay: Instant,

    val assets: Map<MeasurementImageType, AlternativeMediaAsset>,

    val formattedWeightText: String,

    val missionText: String?,

    val trainerNameText: String?,
) : AdapterDelegateItem
