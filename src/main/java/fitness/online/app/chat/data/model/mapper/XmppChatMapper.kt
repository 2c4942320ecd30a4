/*
 * Builds chat records from XMPP addresses or roster entries, each keyed only by the user id
 * decoded from the address, and converts them to domain chats marked as synced.
 */
package fitness.online.app.chat.data.model.mapper

import fitness.online.app.chat.data.model.XmppChat
import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import org.jivesoftware.smack.roster.RosterEntry
import org.jxmpp.jid.Jid

class XmppChatMapper(
    private val jitUserMapper: JitUserMapper,
) {

    /**
     * Returns null when no user id can be decoded; the chat name is always left empty.
     */
    fun fromJid(jid: Jid): XmppChat? {
        val userId = jitUserMapper.createUserIdFromJid(jid)
        if (userId == null) return null
        return XmppChat(
            chatName = "",
            userId = userId,
        )
    }

    fun fromRoster(entry: RosterEntry): XmppChat? {
        val jid = entry.jid
        val userId = jitUserMapper.createUserIdFromJid(jid)
        if (userId == null) return null
        return XmppChat(
            chatName = "",
            userId = userId,
        )
    }


    fun toDomain(
        chat: XmppChat,
    ): Chat {
        return Chat(
            chat.userId,
            status = ChatCreateStatus.SYNCED,
        )
    }


}
