/*
 * Base receiver for timer broadcasts. It accepts an intent only when its package-name extra
 * matches this app, then rebuilds the timer from a string extra. It passes the timer to the
 * subclass's timer() only when it equals the timer held in the repository, and aborts the
 * broadcast when timer() reports it consumed it.
 */
package fitness.online.app.util.trainingTimer.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fitness.online.app.App
import fitness.online.app.util.SerializeHelper
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import timber.log.Timber

abstract class ExerciseTimeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val applicationContext = context.applicationContext

        // A missing extras bundle makes the !! throw; the catch logs it and treats the intent as
        // invalid.
        val validIntent = try {
            val packageName = applicationContext.packageName
            val messagePackageName = intent.extras!!.getString("broadcast.package_name")
            packageName == messagePackageName
        } catch (e: Exception) {
            Timber.e(e)
            false
        }

        if (!validIntent) {
            Timber.d("INVALID Broadcast")
            return
        }

        try {
            val timerDataAsString = intent.extras?.getString("training_timer_data") ?: return
            val timerData = SerializeHelper.stringToObject(timerDataAsString)
                    as ExerciseTimerData?
                ?: return

            // Broadcasts carrying a timer that differs from the stored one are dropped without
            // calling timer().
            if (timerData != App.singletonEntryPoint.exerciseTimerDataRepository().getTimerData()) {
                return
            }

            val consumed = timer(timerData)
            if (consumed) {
                abortBroadcast()
            }
        } catch (ignored: Throwable) {
            // Ошибки разбора и обработки данных таймера игнорируются.
        }

    }

    /**
     * Return true to abort the broadcast after handling it.
     */
    abstract fun timer(trainingTimerData: ExerciseTimerData): Boolean
}
