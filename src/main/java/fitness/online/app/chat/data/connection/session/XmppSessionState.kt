/*
 * The session states are none, an attempt tagged by an epoch and a key, or a live connection with
 * its context.
 */
package fitness.online.app.chat.data.connection.session

sealed interface XmppSessionState {
    data object Disconnected : XmppSessionState

    data class Connecting(
        val connectionEpoch: Long,
        val sessionKey: XmppSessionKey,
    ) : XmppSessionState

    data class Connected(
        val context: XmppConnectionContext,
    ) : XmppSessionState
}
