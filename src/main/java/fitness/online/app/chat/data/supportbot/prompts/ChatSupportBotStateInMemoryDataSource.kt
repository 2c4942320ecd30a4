/*
 * Keeps one ChatSupportBotState in a StateFlow for observers, and every suspend writer takes the
 * same Mutex so its change runs alone. Prompts come in two stages: setPreloadPrompts queues a
 * list, and switchPrompts later makes it active. setPrompts sets the active list directly and
 * drops the queue.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.SupportBotLimit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChatSupportBotStateInMemoryDataSource {

    private val state = MutableStateFlow(ChatSupportBotState())
    private val mutex = Mutex()

    fun observeState(): StateFlow<ChatSupportBotState> = state

    fun getState(): ChatSupportBotState = state.value

    suspend fun setStatuses(isSupportChatMode: Boolean, isBotTyping: Boolean) {
        mutex.withLock {
            state.update {
                // Example: mode true and typing false gives true, so the limit and both lists are
                // kept; mode true and typing true gives false, so all three are dropped.
                val inputEnabled = isSupportChatMode && !isBotTyping

                it.copy(
                    isSupportChatMode = isSupportChatMode,
                    isBotTyping = isBotTyping,
                    // Вне режима поддержки или пока бот печатает, сбрасываем лимит и подсказки.
                    limit = it.limit.takeIf { inputEnabled },
                    activePrompts = it.activePrompts.takeIf { inputEnabled }.orEmpty(),
                    preloadPrompts = it.preloadPrompts.takeIf { inputEnabled }.orEmpty(),
                )
            }
        }
    }

    suspend fun setLimit(limit: SupportBotLimit) {
        mutex.withLock {
            state.update { it.copy(limit = limit) }
        }
    }

    suspend fun setPrompts(prompts: List<ChatSupportQuickPrompt>) {
        mutex.withLock {
            // A later switchPrompts returns false until new preload prompts are queued, because
            // this clears the queue.
            state.update { it.copy(activePrompts = prompts, preloadPrompts = emptyList()) }
        }
    }

    suspend fun setPreloadPrompts(prompts: List<ChatSupportQuickPrompt>) {
        mutex.withLock {
            state.update { it.copy(preloadPrompts = prompts) }
        }
    }

    suspend fun clearPrompts() {
        mutex.withLock {
            state.update { it.copy(activePrompts = emptyList(), preloadPrompts = emptyList()) }
        }
    }

    suspend fun switchPrompts(): Boolean = mutex.withLock {
        // The check and the swap run under the lock, so no other writer can change preloadPrompts
        // between them.
        val current = state.value
        current.preloadPrompts.takeIf { it.isNotEmpty() }
            ?.let { preloadPrompts ->
                state.update {
                    it.copy(
                        activePrompts = preloadPrompts,
                        preloadPrompts = emptyList(),
                    )
                }
                // Returns true only when a non-empty queue was made active; an empty queue leaves
                // the state unchanged and gives false.
                true
            } ?: false
    }
}
