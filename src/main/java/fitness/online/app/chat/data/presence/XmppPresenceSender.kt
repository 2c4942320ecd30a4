/*
 * Sends an available presence, with mode also available, over the given connection, and drops any
 * error.
 */
package fitness.online.app.chat.data.presence

import fitness.online.app.core.extensions.coRunCatching
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.tcp.XMPPTCPConnection

class XmppPresenceSender {

    suspend fun sendAvailable(connection: XMPPTCPConnection) {
        // Failures to send the presence are ignored
        coRunCatching {
            val presence = StanzaBuilder.buildPresence()
                .ofType(Presence.Type.available)
                .setMode(Presence.Mode.available)
                .build()
            connection.sendStanza(presence)
            // Gives the block a Unit result; the caller then keeps only the error, which it
            // ignores.
            Unit
        }.exceptionOrNull()
    }
}
