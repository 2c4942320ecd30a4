/*
 * Gathers the support-bot state the chat needs: whether the active chat is in bot mode, whether
 * sending is allowed, the bot's typing status, its limits and its quick prompts. updateChatMode
 * classifies a chat through the users registry and writes the result into the mode observer's
 * shared state, which isSupportBotMode later reads back. The remaining methods pass through or
 * reshape flows from the prompts repository and the typing observer.
 */
package fitness.online.app.chat.domain

import fitness.online.app.chat.data.ActiveChatLocalDataSource
import fitness.online.app.chat.data.supportbot.ActiveChatModeObserver
import fitness.online.app.chat.data.supportbot.ChatSupportBotTypingObserver
import fitness.online.app.chat.data.supportbot.ChatSupportQuickPromptsRepository
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.core.domain.model.chat.ChatModeType
import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.ForceUpdatePromptsStatus
import fitness.online.app.core.domain.model.chat.SupportBotLimit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class SupportBotInteractor(
    private val modeObserver: ActiveChatModeObserver,
    private val promptsRepository: ChatSupportQuickPromptsRepository,
    private val typingObserver: ChatSupportBotTypingObserver,
    private val localDataSource: ActiveChatLocalDataSource,
) {
    /**
     * Reads the current mode synchronously, so it only reflects the most recent updateChatMode
     * call.
     */
    fun isSupportBotMode(): Boolean {
        return modeObserver.observeChatMode().value == ChatModeType.SUPPORT_BOT
    }

    fun updateChatMode(chatId: Long) {
        val type = if (modeObserver.usersRegistry.isSupportBot(chatId)) {
            ChatModeType.SUPPORT_BOT
        } else {
            ChatModeType.REGULAR
        }
        modeObserver.chatModeState.update { type }
    }

    suspend fun emitForceUpdatePrompts() {
        promptsRepository.emitForceUpdatePrompts()
    }

    fun isSendToChatEnabled(): Flow<Boolean> {
        // Combine emits nothing until both the typing flow and the limit flow have produced a
        // value; sending is enabled only when the bot is not typing and the limit allows it, so
        // NO_TYPING with isAllowed false gives false.
        return observeSupportBotTyping()
            .map { it != TypingStatus.TYPING }
            .combine(observeBotLimits().map { it.isAllowed }) { isBotNotTyping, isBotLimitAllowed ->
                isBotNotTyping && isBotLimitAllowed
            }
    }

    fun observeBotLimits(): Flow<SupportBotLimit> {
        return promptsRepository.observeBotLimit()
    }

    fun observeForceUpdatePromptsStatus(): SharedFlow<ForceUpdatePromptsStatus> {
        return promptsRepository.observeForceUpdatePromptsStatues()
    }

    fun observeQuickPrompts(): Flow<List<ChatSupportQuickPrompt>> {
        // The active chat id only triggers emissions: nothing is emitted until a non-null id
        // appears, and after that the latest prompts are re-emitted whenever the id changes to a
        // different non-null value.
        return promptsRepository.observePrompts().combine(
            localDataSource.observeActiveChatId().distinctUntilChanged().filter { it != null },
        ) { prompts, _ ->
            prompts
        }
    }

    fun observeSupportBotTyping(): Flow<TypingStatus> {
        return typingObserver.observeBotTyping().map {
            if (it) {
                TypingStatus.TYPING
            } else {
                TypingStatus.NO_TYPING
            }
        }
    }
}
