/*
 * Turns an XMPP chat push into a NewIncomingPushChatMessage and passes it to
 * NewChatMessagesObserver. isXmppMessagePush is the check, and handleXmppMessagePush does the work
 * and drops pushes it cannot read.
 */
package fitness.online.app.fcm

import fitness.online.app.chat.data.model.NewIncomingPushChatMessage
import fitness.online.app.chat.data.receive.NewChatMessagesObserver
import java.time.Instant
import javax.inject.Inject

class FmsXmppMessageHandler @Inject constructor(
    private val newChatMessagesObserver: NewChatMessagesObserver
) {
    fun isXmppMessagePush(
        action: FmsAction,
        data: Map<String, String>
    ) = action == FmsAction.XMPP_MESSAGE && data.containsKey("body")

    /**
     * Returns without emitting when body is missing or timestamp is not a Long. The millisecond
     * timestamp is passed both raw and as an Instant.
     */
    fun handleXmppMessagePush(data: Map<String, String>) {
        val messageId = data["body"] ?: return
        val timestamp = data["timestamp"]?.toLongOrNull() ?: return
        val createdAt = Instant.ofEpochMilli(timestamp)
        val message = NewIncomingPushChatMessage(
            timestamp,
            messageId,
            createdAt
        )
        newChatMessagesObserver.emitNewPushMessage(message)
    }
}
