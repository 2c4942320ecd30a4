package fitness.online.app.chat.service.util

import android.content.Context
import android.media.RingtoneManager
import fitness.online.app.R
import fitness.online.app.core.domain.model.chat.ChatMessage
import timber.log.Timber

object MessageUtils {

    /**
     * Text shown for a message in the chat list: its body, or the kind of media it carries.
     */
    fun getStringRepresentation(context: Context, message: ChatMessage): String {
        val text = message.bodyText?.trim()
        if (!text.isNullOrEmpty()) return text
        val media = message.mediaAssets.firstOrNull() ?: return ""
        return if (media.isVideo) {
            context.getString(R.string.chat_message_video)
        } else {
            context.getString(R.string.chat_message_photo)
        }
    }

    /**
     * Short sound for a message that arrives in the chat the user has open, which gets no
     * notification.
     */
    fun notifyIncomingMessageInChat(context: Context) {
        try {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(context.applicationContext, uri)?.play()
        } catch (e: Exception) {
            Timber.e(e, "Error to play incoming message sound")
        }
    }
}
