package fitness.online.app.util.trainingTimer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarm
import fitness.online.app.util.trainingTimer.internal.ExerciseTimerController
import timber.log.Timber

/**
 * A clock or time zone change moves the moment a running timer ends: the alarm is scheduled
 * again from the stored timer data and the listeners get the state anew.
 */
class TimeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED -> {
                val timerData = ExerciseTimerDataRepository.getInstance().getTimerData() ?: return
                Timber.d("Time changed (${intent.action}), rescheduling exercise timer")
                ExerciseTimerAlarm.updateAlarm(timerData)
                ExerciseTimerController.getInstance().notifyStateChanged(timerData)
            }
        }
    }
}
