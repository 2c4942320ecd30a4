/*
 * The two show methods follow the same path: return early when the app setting or the system-level
 * notification switch is off, register their channel, build the notification with a tap action
 * that opens the app's launch activity, and post it. The timer posts under one fixed id, so each
 * finish replaces the previous one. Chat posts are keyed by a tag and id built from the chat id,
 * and clearChatNotifications rebuilds that same pair to remove exactly that chat's notification.
 */
package fitness.online.app.util.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import fitness.online.app.R
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.data.local.SettingsStorage
import fitness.online.app.util.trainingTimer.ExerciseTimerData

/**
 * Posts the app's system notifications: the finished rest/exercise timer and incoming chat
 * messages. Nothing is posted while push notifications are switched off in settings.
 */
object NotificationsHelper {

    /**
     * Channel ids are the keys the system keeps the user's channel settings under; a new id shows
     * up as a separate channel with default settings.
     */
    private const val TIMER_CHANNEL_ID = "fitness.online.app.timer"
    private const val CHAT_CHANNEL_ID = "fitness.online.app.chat"
    private const val TIMER_NOTIFICATION_ID = 200
    /**
     * Joined with the chat id to form the tag, while the id is the chat id as an Int; e.g. chat 42
     * is posted as tag "chat_42" with id 42.
     */
    private const val CHAT_NOTIFICATION_TAG = "chat_"

    /**
     * Forwards its arguments unchanged to showExerciseTimerNotification.
     */
    @JvmStatic
    fun showTimerNotification(data: ExerciseTimerData, context: Context, settingsStorage: SettingsStorage) {
        showExerciseTimerNotification(data, context, settingsStorage)
    }

    /**
     * Tells that the timer of [data] ran out; silent when the timer sound is switched off.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun showExerciseTimerNotification(data: ExerciseTimerData, context: Context, settingsStorage: SettingsStorage) {
        // The app setting is checked first, so a user who switched pushes off in the app gets
        // nothing even while the system allows it.
        if (!settingsStorage.isPushEnabled) return
        val manager = NotificationManagerCompat.from(context)
        // notify further down is only reached once this check passes, which the MissingPermission
        // suppression relies on.
        if (!manager.areNotificationsEnabled()) return
        // Runs before every post; creating a channel that already exists keeps the user's
        // importance and sound choices and only refreshes its name.
        createChannel(context, TIMER_CHANNEL_ID, context.getString(R.string.timer_push_channel))
        val notification = NotificationCompat.Builder(context, TIMER_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_small_icon)
            .setContentTitle(data.title)
            .setContentText(context.getString(if (data.isTraining) R.string.exercise_timer_finished else R.string.rest_timer_finished))
            .setContentIntent(createLaunchIntent(context))
            .setAutoCancel(true)
            .setSilent(!settingsStorage.isTimerSoundEnabled)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        manager.notify(TIMER_NOTIFICATION_ID, notification)
    }

    /**
     * One notification per chat, replaced by each new message of that chat.
     */
    @SuppressLint("MissingPermission")
    fun showMessageNotification(
        context: Context,
        message: ChatMessage,
        opponent: UserCore?,
        settingsStorage: SettingsStorage,
    ) {
        if (!settingsStorage.isPushEnabled) return
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        createChannel(context, CHAT_CHANNEL_ID, context.getString(R.string.chat_push_channel))
        // Missing name parts are dropped before joining, and the result is trimmed. When the
        // opponent is null, has no profile, or both parts are missing or blank, the app name is
        // used as the title.
        val title = opponent?.profile
            ?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() }
            ?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.app_name)
        val notification = NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_small_icon)
            .setContentTitle(title)
            .setContentText(message.bodyText.orEmpty())
            .setContentIntent(createLaunchIntent(context))
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .build()
        // The tag and id pair identifies this chat's notification, so a newer message of the same
        // chat replaces it.
        manager.notify(CHAT_NOTIFICATION_TAG + message.chatId, message.chatId.toInt(), notification)
    }

    /**
     * Has to build the same tag and id as showMessageNotification, or nothing is removed.
     */
    fun clearChatNotifications(context: Context, chatId: Long) {
        NotificationManagerCompat.from(context).cancel(CHAT_NOTIFICATION_TAG + chatId, chatId.toInt())
    }

    private fun createChannel(context: Context, channelId: String, name: String) {
        // IMPORTANCE_HIGH allows heads-up display; the system keeps the importance a channel was
        // first created with.
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    /**
     * Null when the package has no launch activity; the notification is then built without a tap
     * action.
     */
    private fun createLaunchIntent(context: Context): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ?: return null
        // Both notification kinds share request code 0, and FLAG_UPDATE_CURRENT refreshes that one
        // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
