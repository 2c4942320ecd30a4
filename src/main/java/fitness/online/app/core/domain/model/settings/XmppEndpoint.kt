/*
 * Pairs an XMPP host with its port, which is kept as a string.
 */
package fitness.online.app.core.domain.model.settings

data class XmppEndpoint(
        val host: String,
        val port: String
)
