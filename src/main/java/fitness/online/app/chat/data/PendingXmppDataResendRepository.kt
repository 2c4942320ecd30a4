package fitness.online.app.chat.data

import fitness.online.app.chat.data.typing.XmppChatStateSender
import fitness.online.app.chat.domain.repository.SendMessageRepository

/**
 * On reconnect, resends outgoing messages not yet sent, then retries pending displayed markers and chat state statuses.
 */
class PendingXmppDataResendRepository(
    private val sendMessageRepository: SendMessageRepository,
    private val displayedMarkerRepository: DisplayedMarkerRepository,
    private val xmppChatStateSender: XmppChatStateSender,
) {

    /**
     * Steps run one after another. If one throws, the later steps are skipped. Marker send
     * failures are already caught inside DisplayedMarkerRepository.
     */
    suspend fun resendPendingOnReconnect() {
        sendMessageRepository.resendOutgoingMessagesNotSent()
        displayedMarkerRepository.retryPendingDisplayedMarkers()
        xmppChatStateSender.retryToSendStatuses()
    }
}
