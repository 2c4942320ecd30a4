/*
 * Keeps one listener attached to the current Smack chat-markers manager, so that incoming
 * "displayed" markers update the local marker store. onInit collects the manager flow in
 * chatScope. Each new non-null manager gets the listener, and a null value detaches it from the
 * manager stored before. The listener filters for displayed markers, maps the message to an event
 * and starts a coroutine in chatScope for the database work. Nothing is registered until onInit is
 * called.
 */
package fitness.online.app.chat.data.receive

import fitness.online.app.chat.data.manager.ChatMarkersManagerObserver
import fitness.online.app.chat.data.model.mapper.SmackMessageMapper
import fitness.online.app.chat.domain.model.XmppDisplayedMarkerEvent
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chat_markers.ChatMarkersListener
import org.jivesoftware.smackx.chat_markers.ChatMarkersManager
import org.jivesoftware.smackx.chat_markers.ChatMarkersState
import timber.log.Timber

/**
 * Live handler for incoming XEP-0333 markers.
 */
class XmppChatMarkersHandler(
    private val chatScope: AppIoScope,
    private val chatMarkersManagerObserver: ChatMarkersManagerObserver,
    private val smackMessageMapper: SmackMessageMapper,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val chatMessageMarkersLocalDataSource: ChatMessageMarkersLocalDataSource,
) {

    @Volatile
    private var chatMarkersManager: ChatMarkersManager? = null

    private val markersListener = ChatMarkersListenerImpl()

    fun onInit() {
        // distinctUntilChanged drops repeated emissions of the same manager, so the listener is
        // not added to it a second time.
        chatMarkersManagerObserver.observeChatMarkersManager()
            .distinctUntilChanged()
            .onEach { markersManager ->
                updateChatMarkersManager(markersManager)
            }
            .launchInTracking(chatScope)
    }

    private fun updateChatMarkersManager(markersManager: ChatMarkersManager?) {
        if (markersManager == null) {
            chatMarkersManager?.removeIncomingChatMarkerMessageListener(markersListener)
        } else {
            markersManager.addIncomingChatMarkerMessageListener(markersListener)
        }
        // Stored only after the null branch has used the old value; a stored null means the next
        // null has nothing to detach.
        chatMarkersManager = markersManager
    }

    private suspend fun handleDisplayedMarker(event: XmppDisplayedMarkerEvent) {
        // A marker from a user with no local chat is dropped without error.
        val chat = chatLocalDataSource.getChatByUserId(event.fromUserId) ?: return
        chatMessageMarkersLocalDataSource.handleOutgoingDisplayed(
            chatId = chat.chatId,
            displayedExternalId = event.displayedExternalId,
        )
    }

    private inner class ChatMarkersListenerImpl : ChatMarkersListener {
        override fun newChatMarkerMessage(
            marker: ChatMarkersState?,
            message: Message?,
            chat: org.jivesoftware.smack.chat2.Chat?,
        ) {
            // Only displayed markers that carry a message go on; other states are ignored, and a
            // message the mapper cannot map returns on the next line.
            if (message == null || marker != ChatMarkersState.displayed) return
            val event = smackMessageMapper.mapSmackToDisplayedMarker(message) ?: return
            // The Smack callback is not suspending, so the suspend lookup runs in a new coroutine;
            // a failure is logged with the event rather than thrown out of the coroutine.
            chatScope.launch {
                coRunCatching { handleDisplayedMarker(event) }
                    .onFailure { error -> Timber.e(error, "Error to handle live displayed marker: $event") }
            }
        }
    }
}
