/*
 * Declares two suspending Retrofit GET calls to support bot endpoints, returning quick prompt DTOs
 * and a limit DTO.
 */
package fitness.online.app.chat.data.supportbot.remote

import retrofit2.http.GET

interface ChatSupportBotApi {

    /**
     * Запрос кнопок быстрого ответа помощнику.
     */
    @GET("/api/v2/support_bot/prompts")
    suspend fun getChatQuickPrompts(): List<ChatSupportQuickPromptDto>

    @GET("/api/v2/support_bot/limit")
    suspend fun getLimit(): SupportBotLimitDto

}
