package fitness.online.app.core.domain.model.chat

/**
 * Quick reply button offered by the support bot.
 */
data class ChatSupportQuickPrompt(
    val id: Long,
    val text: String,
    val type: QuickPromptType,
)
