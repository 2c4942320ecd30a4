/*
 * Kind of a support bot quick prompt, held in ChatSupportQuickPrompt.type.
 */
package fitness.online.app.core.domain.model.chat

enum class QuickPromptType {
    TEXT,
    SUPPORT,
    ANOTHER_QUESTION,
}
