/*
 * Identifies a session by auth params plus network signature; equality compares both.
 */
package fitness.online.app.chat.data.connection.session

import fitness.online.app.chat.data.connection.XmppAuthConnectionParams

data class XmppSessionKey(
    val connectionParams: XmppAuthConnectionParams,
    val networkSignature: NetworkSignature,
)
