/*
 * Publishes the ChatMarkersManager for the current connection as a StateFlow. It is set on
 * Connected and cleared to null on Connecting, on Disconnected and when the state flow ends.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppSessionProvider
import fitness.online.app.chat.data.connection.session.XmppSessionState
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.jivesoftware.smackx.chat_markers.ChatMarkersManager

class ChatMarkersManagerObserver(
	private val chatScope: AppIoScope,
	private val xmppSessionProvider: XmppSessionProvider,
) {

	/**
	 * StateFlow gives new collectors the current value at once; null stands for every state other
	 * than Connected.
	 */
	private val markersManagerState: MutableStateFlow<ChatMarkersManager?> = MutableStateFlow(null)

	init {
		xmppSessionProvider.observeState()
			.onEach { state ->
				when (state) {
					is XmppSessionState.Connected -> {
						// Smack returns one instance per connection, so a repeated Connected state
						// for the same connection sets an equal value, which StateFlow does not
						// emit again.
						markersManagerState.value = ChatMarkersManager.getInstanceFor(state.context.connection)
					}

					is XmppSessionState.Connecting,
					XmppSessionState.Disconnected -> {
						markersManagerState.value = null
					}
				}
			}
			.onCompletion {
				markersManagerState.value = null
			}
			.launchIn(chatScope)
	}

	fun observeChatMarkersManager(): Flow<ChatMarkersManager?> {
		return markersManagerState
	}
}
