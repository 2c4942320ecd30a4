package fitness.online.app.util.globalTrainingTimer

import java.io.Serializable

/**
 * The current exercise as the old global training timer stored it, before
 * [WorkoutSessionCurrentExerciseTimerData]. Old prefs may still hold it serialized; the prefs
 * migration only recognises it and replaces it with a fresh record.
 */
class CurrentTrainingTimerData : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
