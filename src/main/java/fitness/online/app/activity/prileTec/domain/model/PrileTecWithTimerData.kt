package fitness.online.app.activity.prileTec.domain.model

import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData

/**
 * Данные результатов тренировки вместе с данными таймера
 */
data class PrileTecWithTimerData(
        val timerData: WorkoutSessionTimerData,
        val workoutData: PrileTecData
)
