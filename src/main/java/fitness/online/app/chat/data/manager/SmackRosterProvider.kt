/*
 * Holds the Smack roster for the current XMPP connection in a state flow. The flow is cleared
 * whenever the session is disconnected or connecting, and it is set from the connection once the
 * session reports connected. Callers can observe the flow, or call provideRoster to fetch a roster
 * directly, which also publishes it to the same flow.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import fitness.online.app.chat.data.connection.session.XmppSessionProvider
import fitness.online.app.chat.data.connection.session.XmppSessionState
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import org.jivesoftware.smack.roster.Roster

class SmackRosterProvider(
    private val chatScope: AppIoScope,
    private val xmppSessionProvider: XmppSessionProvider,
) {

    /**
     * Null until a Connected state arrives or provideRoster is called.
     */
    private val rosterState = MutableStateFlow<Roster?>(null)

    init {
        xmppSessionProvider.observeState()
            .onEach { sessionState ->
                when (sessionState) {
                    XmppSessionState.Disconnected -> rosterState.value = null
                    is XmppSessionState.Connecting -> rosterState.value = null
                    is XmppSessionState.Connected -> {
                        // Smack returns the roster tied to this connection and creates it on first
                        // request.
                        rosterState.value = Roster.getInstanceFor(sessionState.context.connection)
                    }
                }
            }
            .launchInTracking(chatScope)
    }

    fun observeRoster(): Flow<Roster?> = rosterState

    /**
     * This can run before the init collector sees Connected, so the state may be set here first
     * and again there.
     */
    fun provideRoster(context: XmppConnectionContext): Roster {
        return Roster.getInstanceFor(context.connection).also { roster ->
            rosterState.value = roster
        }
    }
}
