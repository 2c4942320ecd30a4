/*
 * Groups a workout's Uuid, its training day id and its time period into one immutable value.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.types.InstantPeriod
import kotlin.uuid.Uuid

data class PrileTecDataParams(
    val workoutGuid: Uuid,
    val trainingDayId: Long,
    val workoutPeriod: InstantPeriod
)
