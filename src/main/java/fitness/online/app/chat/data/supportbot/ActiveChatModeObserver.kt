/*
 * Keeps the current chat mode in a state flow and sets it back to UNKNOWN whenever the active user
 * becomes null. The reset subscription starts in the constructor on the given IO scope. Readers
 * get a read-only view through observeChatMode.
 */
package fitness.online.app.chat.data.supportbot

import fitness.online.app.core.domain.model.chat.ChatModeType
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.SystemUsersRegistry
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ActiveChatModeObserver(
    private val scope: AppIoScope,
    val usersRegistry: SystemUsersRegistry,
    activeUserRepository: ActiveUserRepository
) {
    /**
     * Starts at UNKNOWN. It is public and mutable, so other code can write it, but this class only
     * ever writes UNKNOWN.
     */
    val chatModeState = MutableStateFlow(ChatModeType.UNKNOWN)

    init {
        // Reset the chat mode once there is no active user
        activeUserRepository.observeActiveUser()
            .filter { it == null }
            .onEach {
                chatModeState.update { ChatModeType.UNKNOWN }
            }
            .launchInTracking(scope)
    }

    fun observeChatMode(): StateFlow<ChatModeType> {
        // Readers cannot change the mode through this view.
        return chatModeState.asStateFlow()
    }
}
