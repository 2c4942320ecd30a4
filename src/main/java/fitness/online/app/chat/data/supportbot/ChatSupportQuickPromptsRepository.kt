/*
 * Exposes the support bot's quick prompts and limit as flows derived from the in-memory state data
 * source, and routes forced prompt refreshes to either that data source or the load service, whose
 * shared flow reports the refresh status.
 */
package fitness.online.app.chat.data.supportbot

import fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStateInMemoryDataSource
import fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadPromptsService
import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.ForceUpdatePromptsStatus
import fitness.online.app.core.domain.model.chat.SupportBotLimit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ChatSupportQuickPromptsRepository(
    private val stateDataSource: ChatSupportBotStateInMemoryDataSource,
    private val loadPromptsService: ChatSupportLoadPromptsService
) {

    suspend fun clearPrompts() = stateDataSource.clearPrompts()

    suspend fun emitForceUpdatePrompts() {
        val isPromptUpdated = stateDataSource.switchPrompts()
        // When switchPrompts returns true, the method stops here; only a false result falls
        // through to the load service's forced update.
        if (isPromptUpdated) return
        loadPromptsService.forceUpdatePrompts()
    }

    /**
     * States whose limit is null are skipped, and consecutive equal limits emit once.
     */
    fun observeBotLimit(): Flow<SupportBotLimit> {
        return stateDataSource.observeState()
            .mapNotNull { it.limit }
            .distinctUntilChanged()
    }

    fun observeForceUpdatePromptsStatues(): SharedFlow<ForceUpdatePromptsStatus> {
        return loadPromptsService.observeForceUpdateStatus()
    }

    /**
     * Only changes to the active prompt list reach collectors, because repeats of an equal list
     * are dropped.
     */
    fun observePrompts(): Flow<List<ChatSupportQuickPrompt>> {
        return stateDataSource.observeState()
            .map { it.activePrompts }
            .distinctUntilChanged()
    }
}
