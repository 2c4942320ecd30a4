package fitness.online.app.fit.google.health

import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.fit.FitResult
import fitness.online.app.fit.FitTrainingService
import fitness.online.app.util.orZero
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class GoogleHealthTrainingService(
    dataManager: GoogleHealthReadDataSource
) : FitTrainingService {

    companion object {
        /**
         * The only metrics aggregated for a session result.
         */
        private val sessionMetrics = setOf(
            GoogleHealthMetric.STEPS,
            GoogleHealthMetric.TOTAL_CALORIES_KCAL,
            GoogleHealthMetric.AVERAGE_HEART_RATE
        )
    }

    private val dataSource = dataManager
    /**
     * isActive is true after clearSession and false after stopSession.
     */
    private val running = AtomicBoolean(false)
    override fun isActive() = running.get()
    override fun stopSession() {
        running.set(false)
    }

    override fun clearSession() {
        running.set(true)
    }

    override suspend fun getAverageSessionResult(
        startTime: Long,
        endTime: Long
    ): FitResult? {
        // An empty or reversed period returns null without querying the data source.
        if (endTime <= startTime) {
            Timber.i("Skip health session aggregate: period $startTime..$endTime is empty")
            return null
        }

        val dataMap = dataSource.aggregateMetrics(
            period = InstantPeriod(startTime, endTime),
            metrics = sessionMetrics
        )

        // Null only when every metric came back empty; otherwise missing metrics are passed
        // through orZero.
        if (dataMap.values.all { it == null }) return null

        return dataMap.run {
            FitResult(
                heartRate = get(GoogleHealthMetric.AVERAGE_HEART_RATE).orZero(),
                stepsCount = get(GoogleHealthMetric.STEPS).orZero(),
                activeCaloriesCount = get(GoogleHealthMetric.TOTAL_CALORIES_KCAL).orZero()
            )
        }
    }

    /**
     * No live data is produced: both streams never emit or complete.
     */
    override fun startSessionOneShot(): Observable<FitResult> {
        return Observable.never()
    }

    override fun subscribeOnCurrentSession(): Observable<FitResult> {
        return Observable.never()
    }
}
