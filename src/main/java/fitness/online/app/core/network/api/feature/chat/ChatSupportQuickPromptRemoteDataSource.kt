/*
 * Suspend contract for support chat that loads quick prompts and, separately, the support bot
 * limit, each wrapped in Result.
 */
package fitness.online.app.core.network.api.feature.chat

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.SupportBotLimit

interface ChatSupportQuickPromptRemoteDataSource {
    suspend fun getQuickPrompts(): Result<List<ChatSupportQuickPrompt>>
    suspend fun getSupportBotLimit(): Result<SupportBotLimit>
}
