/*
 * Wraps a training day with a string key that identifies it during editing: days stored on the
 * server get a key built from their id, and unsaved days get a random local key.
 */
package fitness.online.app.activity.editCourse.domain

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import java.util.UUID

data class EditCourseDayState(
    val key: String,
    val dayWithExercises: TrainingDayWithExercises
) {
    constructor(dayWithExercises: TrainingDayWithExercises) : this(
        key = keyFor(dayWithExercises.day),
        dayWithExercises = dayWithExercises
    )

    /**
     * The key is recomputed from the copied day rather than reused, so the copy shares this day's
     * key only if its day keeps a non-negative id.
     */
    fun copyAsDraft(): EditCourseDayState {
        return EditCourseDayState(dayWithExercises = dayWithExercises.copyAsDraft())
    }

    companion object {
        fun createLocalKey(): String {
            return "local:${UUID.randomUUID()}"
        }

        // Days not yet stored on the server carry a negative id and get a random local key.
        fun keyFor(day: TrainingDay): String {
            val serverId = day.id
            // For example, id 42 gives "server:42", while id -1 gives a new random local key on
            // every call.
            return if (serverId < 0) {
                createLocalKey()
            } else {
                "server:$serverId"
            }
        }
    }
}
