/*
 * Maps support bot quick prompt DTOs to domain prompts one by one, keeping their order, and
 * derives each prompt's type from two optional flags.
 */
package fitness.online.app.core.network.internal.feature.chat

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.QuickPromptType

class ChatSupportQuickPromptApiMapper {

    /**
     * isAnotherQuestion is checked first, so a prompt with both flags true becomes
     * ANOTHER_QUESTION. Null flags count as false, so a prompt with neither flag set becomes TEXT.
     */
    fun mapToDomain(dto: ChatSupportQuickPromptDto): ChatSupportQuickPrompt = ChatSupportQuickPrompt(
        id = dto.id,
        text = dto.text,
        type = if (dto.isAnotherQuestion == true) QuickPromptType.ANOTHER_QUESTION
        else if (dto.isSpecial == true) QuickPromptType.SUPPORT
        else QuickPromptType.TEXT,
    )

    fun mapToDomain(dtos: List<ChatSupportQuickPromptDto>): List<ChatSupportQuickPrompt> =
        dtos.map(::mapToDomain)
}
