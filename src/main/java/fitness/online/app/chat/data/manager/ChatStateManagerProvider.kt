/*
 * Turns the XMPP session state into a nullable Smack ChatStateManager flow. A connected session
 * yields the manager for its connection, and any other state resets it to null. Collection starts
 * in init on chatScope, so it runs from construction for as long as that scope lives.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppSessionProvider
import fitness.online.app.chat.data.connection.session.XmppSessionState
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import org.jivesoftware.smackx.chatstates.ChatStateManager

class ChatStateManagerProvider(
    private val chatScope: AppIoScope,
    private val xmppSessionProvider: XmppSessionProvider
) {

    private val chatStateManagerFlow = MutableStateFlow<ChatStateManager?>(null)

    init {
        xmppSessionProvider.observeState().onEach { sessionState ->
            when (sessionState) {
                is XmppSessionState.Connected -> {
                    val context = sessionState.context
                    chatStateManagerFlow.update {
                        ChatStateManager.getInstance(context.connection)
                    }
                }

                is XmppSessionState.Connecting,
                XmppSessionState.Disconnected -> {
                    chatStateManagerFlow.update { null }
                }
            }
        }.onCompletion {
            // This also runs when collection ends normally, with an error or through chatScope
            // cancellation, so a manager is never left behind after observation stops.
            chatStateManagerFlow.update { null }
        }.launchIn(chatScope)
    }

    /**
     * As a StateFlow, it gives new collectors the current value at once and does not re-emit an
     * equal value.
     */
    fun observeChatStateManager(): Flow<ChatStateManager?> {
        return chatStateManagerFlow
    }

}
