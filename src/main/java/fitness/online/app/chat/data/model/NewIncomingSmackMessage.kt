/*
 * Bundles an incoming Smack message with the sender's bare JID and the Smack Chat it came on.
 */
package fitness.online.app.chat.data.model

import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.packet.Message
import org.jxmpp.jid.EntityBareJid

data class NewIncomingSmackMessage(
    val from: EntityBareJid,
    val message: Message,
    val chat: Chat
)
