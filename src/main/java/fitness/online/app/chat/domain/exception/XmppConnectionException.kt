/*
 * An IOException raised when no XMPP server connection exists; the message wraps the given detail.
 */
package fitness.online.app.chat.domain.exception

import java.io.IOException

class XmppConnectionException(message: String) : IOException("No XMPP Server connection ($message)")
