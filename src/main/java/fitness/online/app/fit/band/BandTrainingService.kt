/*
 * Counts a workout's steps from the paired band by keeping a starting count in private preferences
 * and subtracting it from each new reading. clearSession marks the session active, clears the
 * start and then fills it from one asynchronous read. If the start is still absent, sessionResult
 * takes it from the first reading it sees. Every read goes through GattDeviceManager's shared
 * connection and fails when no band is paired.
 */
package fitness.online.app.fit.band

import android.content.Context
import fitness.online.app.App
import fitness.online.app.fit.FitResult
import fitness.online.app.fit.FitTrainingService
import fitness.online.app.fit.band.device.GattDeviceManager
import fitness.online.app.fit.band.device.controller.xiaomi.MiBandController
import fitness.online.app.fit.band.device.helper.RetryConnectionFunction
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * A workout's steps from the paired band: the band counts all day, so a session keeps the band's
 * count at its start and reports the steps counted since.
 */
class BandTrainingService(private val deviceManager: GattDeviceManager) : FitTrainingService {

    private val preferences by lazy { App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    override val isActive: Boolean
        get() = preferences.getBoolean(KEY_ACTIVE, false)

    override fun stopSession() {
        preferences.edit().putBoolean(KEY_ACTIVE, false).apply()
    }

    /** Starts a new session from the band's count now. */
    override fun clearSession() {
        // The start is removed first, so a reading that arrives before the read below completes
        // becomes the start.
        preferences.edit().putBoolean(KEY_ACTIVE, true).remove(KEY_START_STEPS).apply()
        readSteps().subscribe(
            { steps -> preferences.edit().putInt(KEY_START_STEPS, steps).apply() },
            { Timber.e(it, "Failed to read the band's steps at the session's start") }
        )
    }

    /**
     * Suspends for one read and returns the count at that moment minus the session's start.
     */
    override suspend fun getAverageSessionResult(fromTime: Long, toTime: Long): FitResult =
        sessionResult(readSteps().await())

    override fun startSessionOneShot(): Observable<FitResult> = readSteps().map(::sessionResult).toObservable()

    /**
     * Reads at once and then every 30 seconds; after a dropped connection or a GATT timeout the
     * whole poll restarts 10 seconds later, while any other error, such as no paired band, ends
     * the stream.
     */
    override fun subscribeOnCurrentSession(): Observable<FitResult> =
        Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
            .flatMapSingle { readSteps() }
            .map(::sessionResult)
            .retryWhen(RetryConnectionFunction())

    private fun sessionResult(steps: Int): FitResult {
        if (!preferences.contains(KEY_START_STEPS)) preferences.edit().putInt(KEY_START_STEPS, steps).apply()
        // Example: a start of 5000 and a reading of 5230 give 230 steps; a reading below the
        // start, say 120, gives 0 rather than a negative count. Pulse and calories from the band
        // are always 0.
        return FitResult(pulse = 0, steps = (steps - preferences.getInt(KEY_START_STEPS, steps)).coerceAtLeast(0), calories = 0)
    }

    private fun readSteps(): Single<Int> {
        val address = deviceManager.pairedAddress ?: return Single.error(IllegalStateException("No band is paired"))
        return deviceManager.connection(address)
            .flatMapSingle { connection -> MiBandController(connection).readSteps() }
            .firstOrError()
    }

    private companion object {
        const val PREFS_NAME = "band_session"
        const val KEY_ACTIVE = "active"
        const val KEY_START_STEPS = "start_steps"
        const val POLL_SECONDS = 30L
    }
}
