package fitness.online.app.activity.prileTec.domain

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.fit.FitResult
import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.model.pojo.legacy.common.trainings.WorkoutFitClientData
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.orZero
import timber.log.Timber

/**
 * Produces the WorkoutFitData for a session: it reuses values stored on an existing WorkoutResult,
 * or else asks the first authorized fit client for that session's averages.
 */
class WorkoutFitDataCalculator {

    /**
     * Получает данные из фит-клиента
     */
    suspend fun fetchFromFitClient(
        sessionTimerData: WorkoutSessionTimerData
    ): WorkoutFitData {
        // A null result, which happens when the client has no training service, and
        // FitResult.EMPTY both become WorkoutFitData.EMPTY. calculatedCalories stays null because
        // only the client's own figures are known here.
        fun FitResult?.toWorkoutFitData(clientKey: String): WorkoutFitData {
            if (this == null) return WorkoutFitData.EMPTY
            val fitClientData = WorkoutFitClientData.fromFitResult(clientKey = clientKey, fitResult = this)
            return if (this != FitResult.EMPTY) {
                WorkoutFitData(
                    steps = this.steps,
                    calories = this.calories,
                    calculatedCalories = null,
                    fitClientData = fitClientData,
                    pulse = this.pulse
                )
            } else {
                WorkoutFitData.EMPTY
            }
        }

        // Any exception is logged and replaced by WorkoutFitData.EMPTY, so callers never see a
        // failure. This includes the error() raised when no client is authorized and any failure
        // from requireFitClientInstanceByKey.
        return try {
            // получить ключ фит-клиента для запроса
            val clientKey = GlobalFitClient.instance.extractFirstAuthorizedClientKey()
                .also { Timber.i("clientKey received: $it") }
                ?: error("No authorized fit client")

            // получить фит-клиент по ключу
            val fitClient = GlobalFitClient.requireFitClientInstanceByKey(clientKey)

            // получить результат тренировки из фит-клиента
            val fitResult = fitClient.getTrainingService()
                ?.getAverageSessionResult(
                    sessionTimerData.start,
                    sessionTimerData.end
                ).also { Timber.i("fitResult received: $it") }

            fitResult.toWorkoutFitData(clientKey = clientKey)
        } catch (e: Exception) {
            Timber.e(e)
            WorkoutFitData.EMPTY
        }
    }

    /**
     * Проверяет существующую запись. В случае если она отсутствует,
     * получает данные из фит-клиента. В противном
     * случае возвращает то, что было в записи в базе
     */
    suspend fun calculateFitData(
        data: WorkoutSessionTimerData,
        existingRecord: WorkoutResult?
    ): WorkoutFitData {
        // When a stored record exists, its values always win and the fit client is not queried
        // again, even if the stored fit fields are null.
        return if (existingRecord != null) {
            // fitClientData is kept only while the stored key still resolves to a client instance.
            // Otherwise it is null, but the stored steps, calories and pulse are still copied
            // below.
            val fitClientData = existingRecord.fitClientKey
                ?.takeIf { GlobalFitClient.getFitClientInstanceByKey(it) != null }
                ?.let { fitClientKey ->
                    WorkoutFitClientData(
                        clientKey = fitClientKey,
                        steps = existingRecord.fitClientSteps.orZero(),
                        calories = existingRecord.fitClientCalories.orZero(),
                        pulse = existingRecord.fitClientPulse.orZero()
                    )
                }
            // The outer fields keep nulls as stored, while fitClientData turns them into zeros. A
            // missing calculatedCalories becomes 0, so on this path it is never null.
            WorkoutFitData(
                steps = existingRecord.fitClientSteps,
                calories = existingRecord.fitClientCalories,
                calculatedCalories = existingRecord.calculatedCalories?.toInt() ?: 0,
                pulse = existingRecord.fitClientPulse,
                fitClientData = fitClientData
            )
        } else {
            fetchFromFitClient(data)
        }.also { Timber.i("WorkoutFitData built: $it") }
    }
}
