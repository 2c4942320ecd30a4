/*
 * Runs the workout timer as a foreground WorkManager job. doWork first checks that the timer
 * facade is running, then goes to the foreground with a placeholder notification and swaps in one
 * built by TrainingNotificationBuilder. Three flows in a private scope feed session results and
 * subscription state into that builder, changing its fields only under its lock. A one-second
 * polling loop redraws the notification until the facade stops running. Every stop path clears a
 * running flag in preferences and stops the training session, and the finally block cancels the
 * scope and removes the notification.
 */
package fitness.online.app.util.globalTrainingTimer.worker

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import fitness.online.app.R
import fitness.online.app.fit.FitTrainingService
import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.util.getAppForegroundServiceType
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.globalTrainingTimer.service.TrainingNotificationBuilder
import fitness.online.app.util.globalTrainingTimer.service.data.WorkoutSessionTimerNotificationFetcher
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * WorkManager worker for managing workout session timer with foreground service.
 * This single worker handles both foreground service lifecycle and timer updates.
 */
internal class WorkoutSessionTimerWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val trainingNotificationFetcher: WorkoutSessionTimerNotificationFetcher,
    private val globalTimerFacade: WorkoutSessionTimerFacade,
    private val subscriptionHelperFacade: SubscriptionHelperFacade
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Foreground promotion, updates and the final cancel all use id 100, so they replace and then
     * remove the same notification.
     */
    private val notificationManager = NotificationManagerCompat.from(appContext)

    /**
     * Holds the collectors launched by startObserving; cleanup cancels and joins its job.
     */
    private var workScope: CoroutineScope? = null
    /**
     * Read by collectors on Dispatchers.Default and by the polling loop, so its fields are written
     * inside synchronized(builder).
     */
    private var notificationBuilder: TrainingNotificationBuilder? = null

    /**
     * Volatile so collector threads see the flag that cleanup sets; updateNotification checks it
     * both before building and before notify.
     */
    @Volatile
    private var isStopping = false

    companion object {
        private const val TAG = "WorkoutSessionTimerWorker"
        const val WORKER_NAME = "WorkoutSessionTimerWorker"
    }

    /**
     * Cancellation marks the service stopped and counts as success, and any other exception asks
     * WorkManager to retry. The finally block runs in every case.
     */
    override suspend fun doWork(): Result {
        return try {
            doWorkInternal()
        } catch (e: CancellationException) {
            Timber.tag(TAG).d("Job was cancelled, stopping worker")
            onServiceStateChanged()
            Result.success()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error in doWork")
            Result.retry()
        } finally {
            // NonCancellable lets cleanup suspend in cancelAndJoin even when the worker coroutine
            // is already cancelled.
            withContext(NonCancellable) {
                cleanup()
                try {
                    notificationManager.cancel(100)
                    Timber.tag(TAG).d("Notification removed")
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Error removing notification")
                }
            }
        }
    }

    private suspend fun doWorkInternal(): Result {
        Timber.tag(TAG).d("doWork started")

        // Check if training is running
        if (!globalTimerFacade.isRunning()) {
            Timber.tag(TAG).d("Training is not running, stopping worker")
            // This early return skips setForeground entirely, but the preference flag and the
            // session are still reset.
            onServiceStateChanged()
            return Result.success()
        }

        // Create notification channel
        createNotificationChannel()

        // Become foreground service immediately (before any async work)
        setForeground(createForegroundInfo(createNotification()))

        // Initialize notification builder
        val builder = TrainingNotificationBuilder(applicationContext, trainingNotificationFetcher)
        // Published before the first updateNotification, which returns at once while this is null.
        notificationBuilder = builder
        // Snapshot uses hasSubscription, while the subscription observer later uses
        // hasSubscriptionOrTrial.
        val hasSubscription = subscriptionHelperFacade.state.value.hasSubscription
        synchronized(builder) { builder.hasSubscription = hasSubscription }

        // Update notification with actual training data
        updateNotification()

        // Update foreground info with actual notification
        val actualNotification = notificationBuilder?.getNotification() ?: createNotification()
        // Replaces the placeholder foreground notification with the builder's own, falling back to
        // the placeholder if the builder returns null.
        setForeground(createForegroundInfo(actualNotification))

        // Clear the previous session if the training service is not active
        val trainingService = GlobalFitClient.getInstance().getTrainingService()

        // clearSession runs only when isSessionActive is false; an active session is kept as it
        // is.
        if (!trainingService.isSessionActive()) {
            trainingService.clearSession()
        }

        // Start all observers in workScope
        workScope?.cancel() // Cancel a previously started scope
        // SupervisorJob keeps one failing collector from cancelling the others. Collectors run on
        // Default threads, hence the builder lock.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        workScope = scope
        startObserving(scope, trainingService)
        // Suspends here until training ends or the scope is cancelled, and doWork returns only
        // after that.
        waitForTrainingToEnd(scope)

        Timber.tag(TAG).d("doWork completed successfully")
        return Result.success()
    }

    private suspend fun cleanup() {
        Timber.tag(TAG).d("cleanup")
        // Set first so any updateNotification still in flight skips notify.
        isStopping = true
        // Joining waits for the collectors to finish before the builder reference is dropped.
        workScope?.coroutineContext?.job?.cancelAndJoin()
        workScope = null
        notificationBuilder = null
    }

    /**
     * Reached from three paths: the timer not running at start, the polling loop seeing training
     * stop, and cancellation. apply writes the false flag asynchronously.
     */
    private suspend fun onServiceStateChanged() {
        applicationContext.getSharedPreferences(
            "global_training_timer_global_training_timer_prefs.xml",
            Context.MODE_PRIVATE
        )
            .edit()
            .putBoolean("global_training_timer_.service_running", false)
            .apply()
        GlobalFitClient.getInstance().getTrainingService().stopSession()
    }

    private fun startObserving(scope: CoroutineScope, trainingService: fitness.online.app.fit.FitTrainingService) {
        // The Rx source becomes a flow. catch logs the error and ends only this flow. Each result
        // is stored only; it is drawn on the next poll or on another trigger.
        trainingService.subscribeOnCurrentSession()
            .asFlow()
            .catch { e ->
                Timber.tag(TAG).e(e, "Error observing FitTrainingService")
            }
            .onEach { result ->
                notificationBuilder?.let { builder ->
                    synchronized(builder) { builder.fitResult = result }
                }
            }
            .launchIn(scope)

        // Redraws only on false emissions; true emissions do nothing here.
        globalTimerFacade.isLifeTimeExpired()
            .catch { e ->
                Timber.tag(TAG).e(e, "Error observing isLifeTimeExpired")
            }
            .onEach { isExpired ->
                if (!isExpired) {
                    updateNotification()
                }
            }
            .launchIn(scope)

        // Each subscription change updates the builder's flag and then redraws. updateNotification
        // posts only if the cache key changed.
        subscriptionHelperFacade.observeChanges(true)
            .catch { e ->
                Timber.tag(TAG).e(e, "Error observing subscription changes")
            }
            .onEach { subscription ->
                notificationBuilder?.let { builder ->
                    val hasSubscription = subscription.hasSubscriptionOrTrial
                    synchronized(builder) { builder.hasSubscription = hasSubscription }
                }
                updateNotification()
            }
            .launchIn(scope)

        // Initial subscription state
        notificationBuilder?.let { builder ->
            val hasSubscription = subscriptionHelperFacade.state.value.hasSubscription
            // Re-applies the state.value.hasSubscription snapshot after the collectors have been
            // launched.
            synchronized(builder) { builder.hasSubscription = hasSubscription }
        }
    }

    @SuppressLint("MissingPermission")
    private fun updateNotification() {
        try {
            if (isStopping) return
            val builder = notificationBuilder ?: return
            // The key is compared and stored under the lock. If two ticks give the same key, the
            // second yields null and posts nothing, so the one-second loop posts only when the
            // content changes.
            val newNotification = synchronized(builder) {
                val newCacheKey = builder.computeCacheKey()
                if (newCacheKey == builder.cacheKey) {
                    null
                } else {
                    builder.cacheKey = newCacheKey
                    builder.createNotification()
                }
            } ?: return
            // Checked again because cleanup may have started while the notification was being
            // built.
            if (isStopping) return
            notificationManager.notify(100, newNotification)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error updating notification")
        }
    }

    private suspend fun waitForTrainingToEnd(scope: CoroutineScope) {
        // Loops once per second; it stops when the facade stops running or the scope is cancelled.
        while (scope.isActive && globalTimerFacade.isRunning()) {
            updateNotification()
            delay(1000L)
        }
        // If the loop ended through scope cancellation while the timer still runs, the reset is
        // skipped here and the cancellation path handles it.
        if (!globalTimerFacade.isRunning()) {
            Timber.tag(TAG).d("Training ended, stopping worker")
            onServiceStateChanged()
        }
    }

    private fun createForegroundInfo(notification: Notification): ForegroundInfo {
        // Android 14 and later get the app's foreground service type; older versions pass 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On Android 14+ pass the app's foreground service type
            ForegroundInfo(
                100,
                notification,
                getAppForegroundServiceType(applicationContext)
            )
        } else {
            ForegroundInfo(100, notification, 0)
        }
    }

    private fun createNotification(): Notification {
        // Generic placeholder using the channel id from createNotificationChannel.
        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show it without the usual delay for
        // foreground services.
        val builder = NotificationCompat.Builder(applicationContext, "fitness.online.app.timer_service")
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setSmallIcon(R.drawable.ic_small_icon)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setCategory("workout")
            .setGroup("active_workout")
            .setContentTitle(applicationContext.getString(R.string.active_workout_title))
            .setContentText(applicationContext.getString(R.string.app_name))
        return builder.build()
    }

    private fun createNotificationChannel() {
        // Must exist before the first setForeground. It has default importance, but vibration,
        // sound, lights and the badge are all turned off.
        val channel = NotificationChannel(
            "fitness.online.app.timer_service",
            applicationContext.getString(R.string.fit_training_service_push_channel),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            enableVibration(false)
            setSound(null, null)
            enableLights(false)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
    }
}
