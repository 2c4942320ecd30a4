/*
 * Pairs global training timer state with the workout figures so both move together as one value.
 */
package fitness.online.app.activity.prileTec.fragment.model

import fitness.online.app.util.globalTrainingTimer.GlobalTrainingTimerData

internal data class WorkoutLocalResult(
    val timerData: GlobalTrainingTimerData,
    val workoutData: PrileTecData
)
