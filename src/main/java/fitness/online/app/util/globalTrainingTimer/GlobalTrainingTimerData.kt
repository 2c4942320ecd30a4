package fitness.online.app.util.globalTrainingTimer

import java.io.Serializable
import java.util.UUID

/**
 * The workout session as the old global training timer stored it, before
 * [WorkoutSessionTimerData]. Old prefs may still hold it serialized; the prefs migration replaces
 * such a record, and the older result screens read their session times from it.
 * [endTime] stays 0 while the session runs.
 */
class GlobalTrainingTimerData(
    val visibility: Int,
    val startTime: Long,
    val mood: Int,
) : Serializable {

    var endTime: Long = 0L

    /**
     * The finish time is the session end; setting it ends the session.
     */
    var finishedAt: Long
        get() = endTime
        set(value) {
            endTime = value
        }

    /**
     * The guid of the workout result this session produces, made when the session starts.
     */
    var trainingGuid: String = UUID.randomUUID().toString()

    companion object {
        private const val serialVersionUID = 1L
    }
}
