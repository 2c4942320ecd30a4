/*
 * Gson model of a read marker: the JID that owns it, the message id it points at, and when it
 * changed.
 */
package fitness.online.app.core.network.internal.feature.chat

import com.google.gson.annotations.SerializedName
import java.time.Instant

/**
 * The mapper ignores a marker unless both messageId and updatedAt are present.
 */
class ChatLastMessageMarkerDto(
    @SerializedName("user_jid")
    val userJid: String?,
    @SerializedName("message_id")
    val messageId: Long?,
    @SerializedName("updated_at")
    val updatedAt: Instant?,
)
