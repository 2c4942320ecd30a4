/*
 * Holds the one current XMPP session state in a StateFlow and guards every change to it. Writers
 * use transitionTo and resetIfEpoch, which run under one lock and check each move against the
 * latest Connecting epoch. Readers use current, isCurrent or observeState, or suspend in
 * awaitConnectedContext. Connecting needs a larger epoch than any accepted before, and Connected
 * is accepted only from the Connecting state with the same epoch and session key.
 */
package fitness.online.app.chat.data.connection.session

import fitness.online.app.chat.domain.exception.XmppConnectionException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class XmppSessionProviderImpl :
    XmppSessionProvider,
    XmppConnectionContextProvider,
    XmppSessionStateMachine {

    private val lock = Any()
    private val stateFlow = MutableStateFlow<XmppSessionState>(XmppSessionState.Disconnected)
    /**
     * Highest epoch accepted for Connecting. It never goes down, not even on Disconnected, so an
     * older attempt cannot start again once a newer one has begun.
     */
    private var latestEpoch: Long = 0

    override val current: XmppSessionState
        get() = stateFlow.value

    override fun isCurrent(context: XmppConnectionContext): Boolean {
        val state = stateFlow.value as? XmppSessionState.Connected ?: return false
        val currentContext = state.context
        // The connection is compared by identity, along with the epoch and the key, so a context
        // from an earlier connection with the same key returns false.
        return currentContext.connection === context.connection &&
            currentContext.connectionEpoch == context.connectionEpoch &&
            currentContext.sessionKey == context.sessionKey
    }

    override fun observeState(): StateFlow<XmppSessionState> = stateFlow.asStateFlow()

    override suspend fun awaitConnectedContext(): XmppConnectionContext {
        val state = stateFlow.value
        if (state is XmppSessionState.Connected) return state.context
        return try {
            // Waits at most 10 seconds, and Connecting states pass by unseen. The first Connected
            // gives its context. A Disconnected state, including one already current when the call
            // is made, throws at once.
            withTimeout(10_000L) {
                stateFlow
                    .filter { state ->
                        state is XmppSessionState.Connected || state is XmppSessionState.Disconnected
                    }
                    .map { state ->
                        when (state) {
                            is XmppSessionState.Connected -> state.context
                            XmppSessionState.Disconnected ->
                                throw XmppConnectionException("XMPP session is disconnected")
                            is XmppSessionState.Connecting -> error("Unexpected connecting state")
                        }
                    }
                    .first()
            }
        } catch (e: TimeoutCancellationException) {
            // The timeout is rethrown as the same exception type used for Disconnected.
            throw XmppConnectionException("Timed out waiting for XMPP connection")
        }
    }

    override fun transitionTo(state: XmppSessionState): Boolean {
        synchronized(lock) {
            val current = stateFlow.value
            if (!isValidTransition(current, state)) {
                Timber.w(
                    "Rejected illegal XMPP session transition: " +
                        current.describe() + " -> " + state.describe(),
                )
                return false
            }

            // For example, with latestEpoch 3, Connecting(4) is accepted and raises it to 4, after
            // which Connecting(4) or Connecting(2) is rejected.
            when (state) {
                is XmppSessionState.Connecting -> latestEpoch = state.connectionEpoch
                is XmppSessionState.Connected,
                XmppSessionState.Disconnected -> Unit
            }

            stateFlow.value = state
            return true
        }
    }

    /**
     * Only a Connecting state with this epoch is cleared. If a newer attempt or a Connected state
     * has replaced it, nothing changes and false is returned. latestEpoch stays as it is.
     */
    override fun resetIfEpoch(connectionEpoch: Long): Boolean {
        synchronized(lock) {
            val current =
                stateFlow.value.takeIf { state ->
                    state is XmppSessionState.Connecting && state.connectionEpoch == connectionEpoch
                }
            if (current == null) return false
            stateFlow.value = XmppSessionState.Disconnected
            return true
        }
    }

    companion object {
        private fun XmppSessionState.describe(): String {
            return when (this) {
                XmppSessionState.Disconnected -> "Disconnected"
                is XmppSessionState.Connecting -> "Connecting(epoch=$connectionEpoch)"
                is XmppSessionState.Connected -> "Connected(epoch=${context.connectionEpoch})"
            }
        }
    }

    private fun isValidTransition(
        current: XmppSessionState,
        next: XmppSessionState,
    ): Boolean {
        // Disconnected is allowed from any state, including Disconnected itself.
        return when (next) {
            is XmppSessionState.Connecting -> next.connectionEpoch > latestEpoch
            is XmppSessionState.Connected ->
                current is XmppSessionState.Connecting &&
                    current.connectionEpoch == next.context.connectionEpoch &&
                    current.sessionKey == next.context.sessionKey
            XmppSessionState.Disconnected -> true
        }
    }
}
