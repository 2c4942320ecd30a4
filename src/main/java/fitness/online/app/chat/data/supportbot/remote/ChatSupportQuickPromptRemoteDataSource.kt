/*
 * Calls the support bot API and wraps each answer in a Kotlin Result, so callers get a success or
 * failure instead of an exception. Successful DTOs go through the prompt mapper or the limit
 * mapper. HTTP errors that carry a response go through ResponseResultMapper.mapFailure.
 * Cancellation is rethrown, and any other error becomes Result.failure.
 */
package fitness.online.app.chat.data.supportbot.remote

import response.ResponseResultMapper
import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.SupportBotLimit
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class ChatSupportQuickPromptRemoteDataSource(
    private val api: ChatSupportBotApi,
    private val mapper: ChatSupportBotQuickPromptMapper,
    private val limitMapper: SupportBotLimitMapper
) {
    /**
     * Запрос кнопок быстрого ответа помощнику.
     */
    suspend fun getQuickPrompts(): Result<List<ChatSupportQuickPrompt>> =
        try {
            val dtoList = api.getChatQuickPrompts()
            Result.success(mapper.mapToDomainList(dtoList))
        } catch (e: HttpException) {
            // If the HttpException carries no response, the exception itself becomes the failure.
            e.response()?.let { response ->
                ResponseResultMapper.mapFailure<List<ChatSupportQuickPrompt>>(response)
            } ?: Result.failure(e)
        } catch (e: CancellationException) {
            // This catch comes before the Throwable catch so that coroutine cancellation keeps
            // propagating instead of turning into a failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    suspend fun getSupportBotLimit(): Result<SupportBotLimit> =
        try {
            val dto = api.getLimit()
            Result.success(limitMapper.mapToDomain(dto))
        } catch (e: HttpException) {
            e.response()?.let { response ->
                ResponseResultMapper.mapFailure<SupportBotLimit>(response)
            } ?: Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
