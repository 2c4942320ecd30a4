package fitness.online.app.chat.data.connection.session

/**
 * Guards transitions of the current XMPP session state.
 */
interface XmppSessionStateMachine {
    /**
     * Applies the transition if it is legal from the current state; returns false otherwise.
     */
    fun transitionTo(state: XmppSessionState): Boolean

    /**
     * A snapshot that a concurrent transition may already have replaced.
     */
    val current: XmppSessionState

    /**
     * Clears only a matching connecting attempt for [connectionEpoch].
     */
    fun resetIfEpoch(connectionEpoch: Long): Boolean
}
