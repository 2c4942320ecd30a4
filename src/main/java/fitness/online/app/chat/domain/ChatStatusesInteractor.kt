/*
 * Picks the sources a chat screen uses for send permission, online and typing status, depending on
 * support-bot mode. In bot mode, send permission and typing come from SupportBotInteractor, the
 * peer always shows ONLINE, and outgoing typing events are dropped. Otherwise typing goes through
 * ChatTypingRepository and online status through the local status source. Server connection status
 * comes from the same observer in both modes.
 */
package fitness.online.app.chat.domain

import fitness.online.app.chat.data.ChatUserConnectionStatusObserver
import fitness.online.app.chat.data.ChatUserStatusLocalDataSource
import fitness.online.app.chat.data.typing.ChatTypingRepository
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.core.domain.model.chat.ChatUserOnlineStatus
import fitness.online.app.data.repository.users.SystemUsersRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Status sources switch on supportBotInteractor.isSupportBotMode(). The mode is read when each
 * method is called, so a flow already returned keeps its source if the mode changes later.
 */
class ChatStatusesInteractor(
    private val supportBotInteractor: SupportBotInteractor,
    private val systemUsersRegistry: SystemUsersRegistry,
    private val userConnectionStatusObserver: ChatUserConnectionStatusObserver,
    private val userStatusLocalDataSource: ChatUserStatusLocalDataSource,
    private val chatTypingRepository: ChatTypingRepository
) {
    /**
     * In normal mode sending is never blocked; flowOf emits true once and completes.
     */
    fun isSendToChatEnabled(): Flow<Boolean> {
        return if (supportBotInteractor.isSupportBotMode()) {
            supportBotInteractor.isSendToChatEnabled()
        } else {
            flowOf(true)
        }
    }

    fun observeServerConnectionStatus(): StateFlow<Boolean> {
        return userConnectionStatusObserver.observeStatus()
    }

    suspend fun observeUserOnlineStatus(userId: Long): Flow<ChatUserOnlineStatus> {
        // The bot and registered system users skip the status store and report ONLINE as a single
        // value that never changes.
        if (supportBotInteractor.isSupportBotMode() || systemUsersRegistry.isSystemUser(userId)) {
            return flowOf(ChatUserOnlineStatus.ONLINE)
        }
        // An unavailable status is shown as offline
        return userStatusLocalDataSource.observeStatus(userId).map {
            if (it == ChatUserOnlineStatus.UNAVAILABLE) {
                ChatUserOnlineStatus.OFFLINE
            } else {
                // Every other status, such as ONLINE or OFFLINE, passes through unchanged.
                it
            }
        }
    }

    suspend fun observeUserTyping(userId: Long): Flow<TypingStatus> {
        // In bot mode userId is ignored and the bot's typing status is returned instead.
        return if (supportBotInteractor.isSupportBotMode()) {
            supportBotInteractor.observeSupportBotTyping()
        } else {
            chatTypingRepository.observeStatus(userId)
        }
    }

    suspend fun startTyping(userId: Long) {
        // In bot mode nothing is sent, so the bot never receives a typing signal.
        if (supportBotInteractor.isSupportBotMode()) return
        chatTypingRepository.startTyping(userId)
    }

    suspend fun stopTyping(userId: Long) {
        // Mirrors startTyping: skipped in bot mode, so a start and its stop are both either sent
        // or dropped while the mode stays the same.
        if (supportBotInteractor.isSupportBotMode()) return
        chatTypingRepository.stopTyping(userId)
    }
}
