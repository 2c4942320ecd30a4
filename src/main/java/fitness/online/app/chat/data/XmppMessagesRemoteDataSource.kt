/*
 * Remote XMPP operations for one companion user: loading a page of messages by strategy, sending a
 * message with a suspend acknowledgement callback, and sending a displayed marker.
 */
package fitness.online.app.chat.data

import fitness.online.app.chat.domain.model.LoadMessagesStrategy
import fitness.online.app.chat.domain.model.XmppMessage

interface XmppMessagesRemoteDataSource {
    suspend fun getMessages(
        companionUserId: Long,
        loadStrategy: LoadMessagesStrategy,
        pageSize: Int
    ): List<XmppMessage>

    suspend fun sendMessage(xmppMessage: XmppMessage, onAckReceived: suspend () -> Unit): XmppMessage

    suspend fun sendDisplayedMarker(companionUserId: Long, displayedExternalId: Long)
}
