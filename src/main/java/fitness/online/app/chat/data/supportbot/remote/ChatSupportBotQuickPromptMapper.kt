package fitness.online.app.chat.data.supportbot.remote

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.QuickPromptType

/**
 * Маппер подсказки (кнопки быстрого ответа) помощнику
 */
class ChatSupportBotQuickPromptMapper {

    /**
     * Маппинг одной подсказки с сервера в доменную модель
     */
    fun mapToDomain(dto: ChatSupportQuickPromptDto): ChatSupportQuickPrompt =
        ChatSupportQuickPrompt(
            id = dto.id,
            text = dto.text,
            type = when {
                // Order matters: when both flags are true, ANOTHER_QUESTION wins over SUPPORT. A
                // null flag counts as false, so missing flags give TEXT.
                dto.isAnotherQuestion == true -> QuickPromptType.ANOTHER_QUESTION
                dto.isSpecial == true -> QuickPromptType.SUPPORT
                else -> QuickPromptType.TEXT
            }
        )

    /**
     * Мапим список подсказок с сервера в доменные модели
     */
    fun mapToDomainList(dtos: List<ChatSupportQuickPromptDto>) =
        dtos.map { mapToDomain(it) }
}
