/*
 * Selects a single workout result, and the only shown case identifies it by a Uuid.
 */
package fitness.online.app.model.api.courses.results

import kotlin.uuid.Uuid

sealed interface WorkoutResultSingleForArg {
    data class ForGuid(val guid: Uuid) : WorkoutResultSingleForArg
}
