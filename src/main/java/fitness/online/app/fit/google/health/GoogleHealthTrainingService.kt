/*
 * Reports Health Connect figures for a finished training period and does not stream live data.
 * getAverageSessionResult asks the injected data source for three aggregated metrics over the
 * period and folds them into a FitResult. The live-session methods return streams that never emit,
 * and isActive only mirrors an atomic flag.
 */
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
        private val sessionMetrics = setOf(
            GoogleHealthMetric.STEPS,
            GoogleHealthMetric.TOTAL_CALORIES_KCAL,
            GoogleHealthMetric.AVERAGE_HEART_RATE
        )
    }

    private val dataSource = dataManager
    /**
     * clearSession sets this to true and stopSession sets it to false; only isActive reads it.
     */
    private val running = AtomicBoolean(false)
    override val isActive: Boolean
        get() = running.get()
    override fun stopSession() {
        running.set(false)
    }

    override fun clearSession() {
        running.set(true)
    }

    override suspend fun getAverageSessionResult(
        startTime: Long,
        endTime: Long
    ): FitResult {
        // An empty or reversed period returns the empty result without querying the data source.
        if (endTime <= startTime) {
            Timber.i("Skip health session aggregate: period $startTime..$endTime is empty")
            return FitResult.EMPTY
        }

        val dataMap = dataSource.aggregateMetrics(
            period = InstantPeriod(startTime, endTime),
            metrics = sessionMetrics
        )

        // The empty result only when every metric came back empty; otherwise missing metrics are
        // passed through orZero.
        if (dataMap.values.all { it == null }) return FitResult.EMPTY

        // An empty map also returned EMPTY above, since all is true when there are no values. For
        // example, steps 1200 with the other two metrics null gives pulse 0, steps 1200 and
        // calories 0.
        return dataMap.run {
            FitResult(
                pulse = get(GoogleHealthMetric.AVERAGE_HEART_RATE).orZero(),
                steps = get(GoogleHealthMetric.STEPS).orZero(),
                calories = get(GoogleHealthMetric.TOTAL_CALORIES_KCAL).orZero()
            )
        }
    }

    override fun startSessionOneShot(): Observable<FitResult> {
        // never() emits nothing and never completes, so subscribers get no session results from
        // this service.
        return Observable.never()
    }

    override fun subscribeOnCurrentSession(): Observable<FitResult> {
        return Observable.never()
    }
}
