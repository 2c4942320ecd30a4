/*
 * Fetches the support chat's quick prompts and its bot limit from ChatSupportBotApi, and turns
 * each response into a domain model with the matching mapper.
 */
package fitness.online.app.core.network.internal.feature.chat

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.SupportBotLimit
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource

class ChatSupportQuickPromptRemoteDataSourceImpl(
    private val api: ChatSupportBotApi,
    private val quickPromptApiMapper: ChatSupportQuickPromptApiMapper,
    private val limitApiMapper: SupportBotLimitApiMapper
) : ChatSupportQuickPromptRemoteDataSource {
    /**
     * The API call and the mapping share one coRunCatching block, so the returned Result covers a
     * failure in either step.
     */
    override suspend fun getQuickPrompts(): Result<List<ChatSupportQuickPrompt>> =
        coRunCatching { quickPromptApiMapper.mapToDomain(api.getChatQuickPrompts()) }

    override suspend fun getSupportBotLimit(): Result<SupportBotLimit> =
        coRunCatching { limitApiMapper.mapToDomain(api.getLimit()) }
}
