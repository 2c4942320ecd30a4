/*
 * Adds and removes a chat partner in the XMPP roster. Both methods suspend until a connected
 * context is available, then map the chat's userId to a JID through the mapper.
 */
package fitness.online.app.chat.data

import fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
import fitness.online.app.chat.data.manager.SmackRosterProvider
import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.core.domain.model.chat.Chat

class ChatRemoteDataSource(
    private val xmppConnectionContextProvider: XmppConnectionContextProvider,
    private val smackRosterProvider: SmackRosterProvider,
    private val jidMapper: JitUserMapper,
) {

    suspend fun createChat(chat: Chat, chatName: String) {
        val context = xmppConnectionContextProvider.awaitConnectedContext()
        val roster = smackRosterProvider.provideRoster(context)
        val jid = jidMapper.toJid(chat.userId)
        // The contains check stops a second subscription request for a contact already in the
        // roster, so createChat can be repeated.
        if (!roster.contains(jid)) {
            roster.createItemAndRequestSubscription(jid, chatName, null)
        }
    }

    suspend fun removeChat(chat: Chat) {
        val context = xmppConnectionContextProvider.awaitConnectedContext()
        val roster = smackRosterProvider.provideRoster(context)
        // If the roster has no entry for the JID, nothing is removed.
        roster.getEntry(jidMapper.toJid(chat.userId))?.let { roster.removeEntry(it) }
    }

}
