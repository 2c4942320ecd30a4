/*
 * Runs as a WorkManager coroutine worker that keeps an ongoing workout notification posted and
 * refreshed while the global training timer reports it is running. doWork first moves the worker
 * to the foreground with a placeholder notification. It then switches to one built by
 * TrainingNotificationBuilder, starts the training service if needed, and collects session,
 * lifetime and subscription streams in a private IO scope. A one-second loop then rebuilds the
 * notification until the timer stops. The scope and builder are shared state set up in doWork and
 * cleared in its finally block, which also removes the notification on every exit path.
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
import fitness.online.app.util.globalTrainingTimer.GlobalTimerFacade
import fitness.online.app.util.globalTrainingTimer.service.TrainingNotificationBuilder
import fitness.online.app.util.globalTrainingTimer.service.data.GlobalTrainingNotificationFetcher
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/*
WorkManager используется для запуска фонового процесса, который обновляет Live Update нотификацию каждую секунду,
пока тренировка не завершится.
 */

class GlobalTrainingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val trainingNotificationFetcher: GlobalTrainingNotificationFetcher,
    private val globalTimerFacade: GlobalTimerFacade,
    private val subscriptionHelperFacade: SubscriptionHelperFacade
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Used both to post updates and to remove the notification; every call uses id 100, the same
     * id as the foreground info.
     */
    private val notificationManager = NotificationManagerCompat.from(appContext)
    /**
     * Holds the collector scope so cleanup can cancel it; it is null before setup and after
     * cleanup.
     */
    private var scope: CoroutineScope? = null
    /**
     * Shared by the one-second loop and the flow collectors; while it is null, updateNotification
     * does nothing.
     */
    private var notificationBuilder: TrainingNotificationBuilder? = null

    companion object {
        const val WORKER_NAME = "GlobalTrainingWorker"
    }

    /**
     * Returns success when the timer is not running, when training ends, or on cancellation; any
     * other exception asks WorkManager for a retry.
     */
    override suspend fun doWork(): Result {
        try {
            Timber.tag(WORKER_NAME).d("doWork started")

            // Проверяем, работает ли тренировка
            if (globalTimerFacade.isRunning()) {
                // The channel must exist before anything is posted to it; its id matches the one
                // used in createNotification.
                createNotificationChannel()
                // Placeholder foreground notification built from fixed strings, used before the
                // builder exists.
                setForeground(createForegroundInfo(createNotification()))
            } else {
                Timber.tag(WORKER_NAME).d("Training is not running, stopping worker")
                // With nothing to show, the saved running flag is cleared and the training service
                // stopped; the finally block still runs after this return.
                stopTrainingService()
                return Result.success()
            }

            notificationBuilder = TrainingNotificationBuilder(applicationContext, trainingNotificationFetcher)
            // Seeded from stored preferences so the first build already reflects the subscription
            // level.
            notificationBuilder?.isSubscriptionPro = subscriptionHelperFacade.subscriptionPreferences.isSubscriptionPro
            updateNotification()

            // Falls back to the placeholder if the builder is null.
            val initialNotification = notificationBuilder?.build() ?: createNotification()
            setForeground(createForegroundInfo(initialNotification))

            val trainingService = GlobalFitClient.getInstance().trainingService
            // Start is skipped when the service is already started, so a repeated run does not
            // restart it.
            if (!trainingService.isStarted()) {
                trainingService.start()
            }
            // Ставим свой скоуп
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            // Stored in the field so cleanup can cancel it; SupervisorJob keeps one failing
            // collector from cancelling the others.
            this@GlobalTrainingWorker.scope = scope
            startObserving(scope, trainingService)
            
            // Ждем, пока тренировка завершится
            waitForTrainingToEnd(scope)

            Timber.tag(WORKER_NAME).d("doWork completed successfully")
            return Result.success()
        } catch (e: CancellationException) {
            // When the work is cancelled, the training service is stopped and the run counts as
            // success, not retry.
            Timber.tag(WORKER_NAME).d("Job was cancelled, stopping worker")
            stopTrainingService()
            return Result.success()
        } catch (e: Exception) {
            // Other errors lead to a retry; in this branch the training service is left running.
            Timber.tag(WORKER_NAME).e(e, "Error in doWork")
            return Result.retry()
        } finally {
            // Runs on every exit, including the early return, so neither the notification nor the
            // collectors outlive the run.
            removeNotification()
            cleanup()
        }
    }

    private fun cleanup() {
        Timber.tag(WORKER_NAME).d("cleanup")
        
        // Cancelling the scope stops all three collectors launched in startObserving.
        this.scope?.cancel()
        this.scope = null
        this.notificationBuilder = null
    }

    private fun createNotificationChannel() {
        // Muted channel with no vibration, sound, lights or badge, so the per-second updates stay
        // silent.
        val channel = NotificationChannel(
            "fitness.online.app.timer_service",
            applicationContext.getString(R.string.fit_training_service_push_channel),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        channel.enableVibration(false)
        channel.setSound(null, null)
        channel.enableLights(false)
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    private fun createNotification(): Notification {
        // setOnlyAlertOnce keeps repeated posts under the same id from alerting again.
        return NotificationCompat.Builder(applicationContext, "fitness.online.app.timer_service")
            .setSmallIcon(R.drawable.ic_small_icon)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setRequestPromotedOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_WORKOUT)
            .setContentTitle(applicationContext.getString(R.string.active_workout_title))
            .setContentText(applicationContext.getString(R.string.app_name))
            .build()
    }

    private fun createForegroundInfo(notification: Notification): ForegroundInfo {
        // From Android 14 the service type comes from getAppForegroundServiceType; older versions
        // pass 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(
                100,
                notification,
                getAppForegroundServiceType(applicationContext)
            )
        } else {
            ForegroundInfo(
                100,
                notification,
                0
            )
        }
    }

    private fun stopTrainingService() {
        // Clears the running flag before stopping the service; apply writes the change
        // asynchronously.
        applicationContext.getSharedPreferences("global_training_timer_global_training_timer_prefs.xml", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("global_training_timer_.service_running", false)
            .apply()

        val trainingService = GlobalFitClient.getInstance().trainingService
        trainingService.stop()
    }

    private fun removeNotification() {
        try {
            // Удаляем нотификацию через NotificationManagerCompat
            notificationManager.cancel(null, 100)
            Timber.tag(WORKER_NAME).d("Notification removed")
        } catch (e: Exception) {
            Timber.tag(WORKER_NAME).e(e, "Error removing notification")
        }
    }
    
    /**
     * Errors are only logged, and catch completes that stream, so after an error it sends no more
     * updates during this run.
     */
    private fun startObserving(scope: CoroutineScope, fitTrainingService: FitTrainingService) {
        // The Rx session stream is converted to a Flow; each result is only stored on the builder
        // and appears on the next rebuild.
        fitTrainingService.subscribeOnCurrentSession()
            .asFlow()
            .catch { e ->
                Timber.tag(WORKER_NAME).e(e, "Error observing FitTrainingService")
            }
            .onEach { fitResult ->
                notificationBuilder?.fitResult = fitResult
            }
            .launchIn(scope)
                
        globalTimerFacade.isLifeTimeExpired()
            .catch { e ->
                Timber.tag(WORKER_NAME).e(e, "Error observing isLifeTimeExpired")
            }
            .onEach { isLifeTimeExpired ->
                // Если мы можем получить данные - обновляем нотификацию
                if (!isLifeTimeExpired){
                    // A true value skips the rebuild and leaves the last posted notification
                    // unchanged.
                    updateNotification()
                }
            }
            .launchIn(scope)
                
        subscriptionHelperFacade.observeChanges()
            .catch { e ->
                Timber.tag(WORKER_NAME).e(e, "Error observing subscription changes")
            }
            .onEach { state ->
                notificationBuilder?.isSubscriptionPro = state.isSubscriptionPro
                // Subscription changes trigger a rebuild at once instead of waiting for the next
                // tick.
                updateNotification()
            }
            .launchIn(scope)

        // Reapplies the stored value after subscribing; a later emission from observeChanges
        // overwrites it.
        notificationBuilder?.isSubscriptionPro = subscriptionHelperFacade.subscriptionPreferences.isSubscriptionPro
    }
    
    @SuppressLint("MissingPermission")
    private fun updateNotification() {
        try {
            // Returns silently once cleanup has cleared the builder.
            val builder = notificationBuilder ?: return
            
            val notification = builder.build()
            notificationManager.notify(100, notification)
        } catch (e: Exception) {
            // Failures are logged only, so one failed build does not end the loop.
            Timber.tag(WORKER_NAME).e(e, "Error updating notification")
        }
    }

    /**
     * Ждет, пока тренировка завершится
     */
    private suspend fun waitForTrainingToEnd(scope: CoroutineScope) {
        
        // isRunning is checked on every pass. With a 1000 ms delay, a stop at about 2.3 s is
        // noticed at the check near 3 s.
        while (scope.isActive && globalTimerFacade.isRunning()) {
            // Обновляем уведомление каждую секунду
            updateNotification()
            // delay throws CancellationException when the work is cancelled, which leads to the
            // cancellation branch in doWork.
            delay(1000)
        }
        
        // Если тренировка остановлена, завершаем работу
        if (!globalTimerFacade.isRunning()) {
            // Reached only if the timer really stopped; if the loop ended because the scope was
            // cancelled while the timer was still running, nothing is stopped here.
            Timber.tag(WORKER_NAME).d("Training ended, stopping worker")
            stopTrainingService()
        }
    }
}
