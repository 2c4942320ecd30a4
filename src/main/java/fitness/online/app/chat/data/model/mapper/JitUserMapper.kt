/*
 * Converts between numeric chat user ids and XMPP addresses, delegating the user-name encoding to
 * ChatJidParser and taking the domain from the active base URL.
 */
package fitness.online.app.chat.data.model.mapper

import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.util.ChatJidParser
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

class JitUserMapper(
    private val appBaseUrlStorage: ActiveAppBaseUrlStorage,
) {

    /**
     * Only the local part is read and the domain is ignored; a missing local part, or a name the
     * parser rejects, gives null.
     */
    fun createUserIdFromJid(bareJid: Jid): Long? {
        return bareJid.localpartOrNull?.toString()?.let { ChatJidParser.fromJidUserName(it) }
    }

    fun toJid(userId: Long): EntityBareJid {
        val chatDomain = appBaseUrlStorage.activeUrl.chatDomain
        return JidCreate.entityBareFrom(ChatJidParser.parseUserIdToJid(userId) + "@" + chatDomain)
    }

    companion object

}
