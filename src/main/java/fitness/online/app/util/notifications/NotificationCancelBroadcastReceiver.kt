package fitness.online.app.util.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Receives the delete intent of the app's notifications, sent when the user swipes one away.
 * The active-training notification is posted again by its worker on the next change, so a
 * dismissal is only logged here.
 */
class NotificationCancelBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_TRAINING_CANCEL -> Timber.tag(TAG).d("Training notification dismissed")
        }
    }

    companion object {
        private const val TAG = "NotificationCancel"
        private const val ACTION_TRAINING_CANCEL = "fitness.online.app.action.TRAINING_NOTIFICATION_CANCEL"

        /**
         * Explicit intent to this receiver for the training notification's delete intent.
         */
        fun createTrainingIntent(context: Context): Intent =
            Intent(context, NotificationCancelBroadcastReceiver::class.java).setAction(ACTION_TRAINING_CANCEL)
    }
}
