/*
 * Handles Firebase Cloud Messaging callbacks. A new token goes to DeviceTokenRepository. Each push
 * is resolved to an FmsAction, given to the chat handler if it is a chat push, emitted as a
 * PushEvent, and then mapped to a notification that may be shown. Dependencies are not injected
 * into the service: they come from the singleton component through the entry point the first time
 * deps is read. Showing the notification comes last, so screens hear about a push even when
 * nothing is shown.
 */
package fitness.online.app.fcm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivityPresenter
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.data.local.SettingsStorage
import fitness.online.app.fcm.observer.PushEvent
import fitness.online.app.fcm.observer.PushEventsObserver
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Receives the app's pushes and its device token from Firebase Cloud Messaging. A push names its
 * kind in the "action" field of its data ([FmsAction]); chat pushes go to the chat, the others
 * become a notification that opens the app with the push's data, and every push is told to the
 * screens through [PushEventsObserver]. A new token is registered for the signed-in user.
 */
class FymMessagingService : FirebaseMessagingService() {

    /**
     * Lets the service fetch singleton bindings by hand; each method returns what the component
     * binds for that type.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FymMessagingServiceEntryPoint {
        fun deviceTokenRepository(): DeviceTokenRepository
        fun fmsNotificationMapper(): FmsNotificationMapper
        fun fmsXmppMessageHandler(): FmsXmppMessageHandler
        fun pushEventsObserver(): PushEventsObserver
        fun settingsStorage(): SettingsStorage
    }

    /**
     * The block reads applicationContext only when get() is called, and every get() repeats the
     * lookup; deps below calls it once and keeps the result.
     */
    val depsLazy: dagger.Lazy<FymMessagingServiceEntryPoint> = dagger.Lazy {
        EntryPointAccessors.fromApplication(applicationContext, FymMessagingServiceEntryPoint::class.java)
    }

    private val deps by lazy { depsLazy.get() }

    override fun onNewToken(token: String) {
        // runBlocking holds this callback until the request ends. A failure is only logged, and
        // DeviceTokenRepository stores the token only after success, so a later call with the same
        // token tries again.
        runCatching { runBlocking { deps.deviceTokenRepository().registerDeviceToken(token) } }
            .onFailure { Timber.e(it, "Device token not registered") }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Matches the enum name ignoring case, so "new_comment" gives NEW_COMMENT; a missing
        // "action" key compares null and matches nothing.
        val action = FmsAction.entries.firstOrNull { it.name.equals(data["action"], ignoreCase = true) }
        if (action == null) {
            Timber.w("Push without a known action: $data")
            return
        }
        val xmppHandler = deps.fmsXmppMessageHandler()
        if (xmppHandler.isXmppMessagePush(action, data)) xmppHandler.handleXmppMessagePush(data)
        deps.pushEventsObserver().emit(PushEvent.from(action, data))
        // A field error from the mapper, or a null result, ends handling without a notification.
        val notification = try {
            deps.fmsNotificationMapper().mapFromMessage(action, data)
        } catch (e: FmsNotificationMapper.InvalidRemoteMessageField) {
            Timber.e(e, "Push $action not shown")
            null
        } ?: return
        showNotification(action, notification, data)
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(action: FmsAction, notification: FmsNotification, data: Map<String, String>) {
        if (!deps.settingsStorage().isPushEnabled) return
        val manager = NotificationManagerCompat.from(this)
        if (!manager.areNotificationsEnabled()) return
        val channel = notification.channelType
        // Creating a channel whose id already exists does not reset the importance the user chose
        // for it.
        manager.createNotificationChannel(
            NotificationChannel(channel.channelId, getString(channel.channelName), NotificationManager.IMPORTANCE_HIGH)
        )
        val open = Intent(this, OnboardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("action", action)
        // Skipping "action" keeps the enum extra from being replaced by its raw string.
        data.forEach { (key, value) -> if (key != "action") open.putExtra(key, value) }
        open.putExtra(MainActivityPresenter.EXTRA_PUSH_AFFECTED_ID, notification.affectedId.toString())
        // Using affectedId as the request code keeps the pending intents of different items apart;
        // FLAG_UPDATE_CURRENT writes the newest extras into an existing one with the same code.
        val contentIntent = PendingIntent.getActivity(
            this, notification.affectedId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Tag and id together name the notification, so a later push with the same channel and
        // affectedId replaces the one already shown.
        manager.notify(
            channel.name, notification.affectedId,
            NotificationCompat.Builder(this, channel.channelId)
                .setSmallIcon(R.drawable.ic_small_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(notification.message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
        )
    }

    companion object {
        /**
         * Called off the main thread on sign-out: drops this install's token, so the next user
         * gets a new one.
         */
        @JvmStatic
        fun clearTokenFromServer() {
            // Tasks.await blocks until the deletion finishes and rethrows its failure to the
            // caller.
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
        }
    }
}
