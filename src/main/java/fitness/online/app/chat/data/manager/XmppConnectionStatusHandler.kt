/*
 * Follows the XMPP session state and keeps the shared connection-status flag in step with it. On
 * connect it also runs the reconnect work: inbox sync, available presence, resending pending data
 * and fetching the latest messages for the active chat. Nothing is collected until the owner calls
 * onInit. All steps run one after another inside the collector coroutine, so a slow step delays
 * both the steps after it and the handling of later session states.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.ChatLastMessagesFetchRepository
import fitness.online.app.chat.data.ChatUserConnectionStatusObserver
import fitness.online.app.chat.data.PendingXmppDataResendRepository
import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import fitness.online.app.chat.data.connection.session.XmppSessionProvider
import fitness.online.app.chat.data.connection.session.XmppSessionState
import fitness.online.app.chat.data.presence.XmppPresenceSender
import fitness.online.app.chat.domain.repository.ChatInboxRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class XmppConnectionStatusHandler(
    private val chatScope: AppIoScope,
    private val xmppSessionProvider: XmppSessionProvider,
    private val xmppPresenceSender: XmppPresenceSender,
    private val userConnectionStatusObserver: ChatUserConnectionStatusObserver,
    private val pendingXmppDataResendRepository: PendingXmppDataResendRepository,
    private val chatInboxRepository: ChatInboxRepository,
    private val chatLastMessagesFetchRepository: ChatLastMessagesFetchRepository,
) {

    // Started by the owner, not from the constructor
    fun onInit() {
        xmppSessionProvider.observeState()
            .onEach { state ->
                onSessionState(state)
            }
            .launchInTracking(chatScope)
    }

    private suspend fun onSessionState(sessionState: XmppSessionState) {
        when (sessionState) {
            // Both Disconnected and Connecting mark the user offline, so the flag is true only
            // while Connected.
            XmppSessionState.Disconnected -> {
                updateStatus(isConnected = false)
            }

            is XmppSessionState.Connecting -> {
                updateStatus(isConnected = false)
            }

            is XmppSessionState.Connected -> {
                handleConnected(sessionState.context)
            }
        }
    }

    /**
     * The flag is set first, so observers see the connection as online while the sync steps run.
     * Presence is sent only after syncInboxState returns, and resend and fetch follow in that
     * order.
     */
    private suspend fun handleConnected(sessionContext: XmppConnectionContext) {
        updateStatus(isConnected = true)
        chatInboxRepository.syncInboxState()
        xmppPresenceSender.sendAvailable(sessionContext.connection)
        pendingXmppDataResendRepository.resendPendingOnReconnect()
        chatLastMessagesFetchRepository.fetchLatestMessagesForActiveChat()
    }

    /**
     * Public, so code outside the session flow can set the flag directly. That write can be
     * overwritten by the next session state.
     */
    fun updateStatus(isConnected: Boolean) {
        Timber.d("updateStatus: isConnected=$isConnected")
        userConnectionStatusObserver.connectionStatus.value = isConnected
    }
}
