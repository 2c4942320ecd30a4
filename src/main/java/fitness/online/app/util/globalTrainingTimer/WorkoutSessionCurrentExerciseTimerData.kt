package fitness.online.app.util.globalTrainingTimer

import java.io.Serializable

/**
 * The exercise currently done in the workout session and when it became current.
 */
data class WorkoutSessionCurrentExerciseTimerData(
    val exerciseId: Long,
    val originalHandbookExerciseId: Long,
    val startedAt: Long,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
