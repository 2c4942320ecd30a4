/*
 * Retrofit endpoints for the support bot: the list of quick prompts and the bot's usage limit.
 */
package fitness.online.app.core.network.internal.feature.chat

import retrofit2.http.GET

interface ChatSupportBotApi {

    @GET("/api/v2/support_bot/prompts")
    suspend fun getChatQuickPrompts(): List<ChatSupportQuickPromptDto>

    @GET("/api/v2/support_bot/limit")
    suspend fun getLimit(): SupportBotLimitDto
}
