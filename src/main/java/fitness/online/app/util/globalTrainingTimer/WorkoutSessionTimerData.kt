package fitness.online.app.util.globalTrainingTimer

import java.io.Serializable
import java.time.Instant

/**
 * The running (or just finished) workout session: when it started, which course day it belongs
 * to, and the guid of its workout result. [end] stays 0 while the session runs.
 */
data class WorkoutSessionTimerData(
    val start: Long,
    val courseId: Long,
    val trainingDayId: Long,
    val workoutResultGuid: String?,
) : Serializable {

    var end: Long = 0L

    /**
     * The finish time is the session end; setting it ends the session.
     */
    var finishTime: Long
        get() = end
        set(value) {
            end = value
        }

    /** The session's training day (same as [trainingDayId]). */
    val dayId: Long
        get() = trainingDayId

    /** When the session started, in epoch ms (same as [start]). */
    val startTime: Long
        get() = start

    /** The session end in epoch ms, or now while the session still runs. */
    val currentTime: Long
        get() = if (end > 0L) end else System.currentTimeMillis()

    val startedAt: Instant
        get() = Instant.ofEpochMilli(start)

    /**
     * The end time, or now while the session is still running.
     */
    val endedAt: Instant
        get() = if (end > 0L) Instant.ofEpochMilli(end) else Instant.now()

    companion object {
        private const val serialVersionUID = 1L
    }
}
