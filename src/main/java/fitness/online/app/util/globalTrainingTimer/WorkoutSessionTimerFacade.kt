package fitness.online.app.util.globalTrainingTimer

import androidx.annotation.StringRes
import fitness.online.app.R
import kotlinx.coroutines.flow.Flow

/**
 * Entry point for screens and workers to the workout session timer.
 */
interface WorkoutSessionTimerFacade {

    enum class FinishWorkoutSessionMode {
        SHOW_RESULTS,
        WITHOUT_RESULTS,
    }

    /**
     * Outcome of finishing the session: an error dialog with its cause, whether workout results
     * were shown, or cancellation.
     */
    sealed class FinishTrainingResult {
        data class ErrorDialogShown(val error: Throwable) : FinishTrainingResult()
        data class WorkoutsResultShown(val isWorkoutResutlsShown: Boolean) : FinishTrainingResult()
        data object Cancelled : FinishTrainingResult()
    }

    fun isRunning(): Boolean

    /**
     * A workout session of the course [courseId] is running.
     */
    fun hasActiveTraining(courseId: Long): Boolean =
        isRunning() && getWorkoutSessionTimerData()?.courseId == courseId

    fun isSameTimer(workSessionId: Long, workoutTimerId: Long): Boolean

    fun isSameSession(workoutSessionId: Long): Boolean

    /**
     * Emits true when the session lifetime expired and the session was finished.
     */
    fun isLifeTimeExpired(): Flow<Boolean>

    suspend fun finishWorkoutSession(
        @StringRes dialogMessageResId: Int,
        @StringRes titleResId: Int?,
        mode: FinishWorkoutSessionMode,
    ): FinishTrainingResult

    /**
     * Finishes the running session after the usual finish question, showing its results.
     */
    suspend fun finishCurrentTraining(): FinishTrainingResult = finishWorkoutSession(
        R.string.active_workout_finish_message, null, FinishWorkoutSessionMode.SHOW_RESULTS
    )

    fun startTimer(workoutSessionId: Long, workoutTimerId: Long)

    fun startListening()

    /**
     * Called once at app start: starts listening to the timer.
     */
    fun init() = startListening()

    fun getWorkoutSessionTimerData(): WorkoutSessionTimerData?

    fun getWorkoutSessionCurrentExerciseTimerData(): WorkoutSessionCurrentExerciseTimerData?
}
