/*
 * Holds the support bot's chat snapshot: mode and typing flags, an optional limit, and active and
 * queued quick prompts, from which the two input flags are derived.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.SupportBotLimit

data class ChatSupportBotState(
    val isSupportChatMode: Boolean = false,
    val isBotTyping: Boolean = false,
    val limit: SupportBotLimit? = null,
    val activePrompts: List<ChatSupportQuickPrompt> = emptyList(),
    val preloadPrompts: List<ChatSupportQuickPrompt> = emptyList(),
) {
    val isInputEnabled: Boolean = isSupportChatMode && !isBotTyping
    /**
     * For example, support mode with a reached limit gives true only while the bot is idle.
     */
    val isLimitReached: Boolean = isSupportChatMode && !isBotTyping && limit?.isReached == true
}
