/*
 * Builds a system chooser intent that reports which share target the user picked, through a
 * one-shot broadcast receiver registered on the application context. createChooser registers a
 * receiver for a fresh action and gives the chooser a PendingIntent aimed at that action. The
 * receiver runs the callback once and then unregisters itself. Only one receiver is held at a
 * time, and it is also dropped when the observed lifecycle is destroyed.
 */
package fitness.online.app.util.share

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class ShareTargetChosenCallback(
    context: Context,
    lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
    private val appContext = context.applicationContext

    init {
        lifecycle.addObserver(this)
    }

    private var chooserReceiver: BroadcastReceiver? = null

    fun unregisterChooserReceiver() {
        // The field is cleared before unregistering, so a second call does nothing, and
        // runCatching absorbs the error raised for a receiver that is no longer registered.
        chooserReceiver?.also {
            chooserReceiver = null
        }?.also { receiver -> appContext.runCatching { unregisterReceiver(receiver) } }
    }

    fun createChooser(
        sendIntent: Intent,
        title: CharSequence,
        onTargetChosen: (Intent) -> Unit,
    ): Intent {
        unregisterChooserReceiver()

        // The random suffix stops a broadcast from an earlier chooser from reaching the new
        // receiver.
        val action = "$ACTION_TARGET_CHOSEN.${UUID.randomUUID()}"
        val requestCode = requestCodeCounter.getAndIncrement()

        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onTargetChosen(intent)
                unregisterChooserReceiver()
            }
        }.also { chooserReceiver = it }

        val intentFilter = IntentFilter(action)
        ContextCompat.registerReceiver(appContext, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val intent = Intent(action).setPackage(appContext.packageName)
        // On API 31 and above the intent must be mutable so the system can add the chosen
        // component to the broadcast.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or when {
            Build.VERSION.SDK_INT >= 31 -> PendingIntent.FLAG_MUTABLE
            else -> 0
        }

        val pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, flags)
        return Intent.createChooser(sendIntent, title, pendingIntent.intentSender)
    }

    override fun onDestroy(owner: LifecycleOwner) = unregisterChooserReceiver()

    companion object {
        private const val base = "fitness.online.app"
        private const val ACTION_TARGET_CHOSEN = "$base.share.ACTION_TARGET_CHOSEN"

        private val requestCodeCounter = AtomicInteger(1)
    }
}
