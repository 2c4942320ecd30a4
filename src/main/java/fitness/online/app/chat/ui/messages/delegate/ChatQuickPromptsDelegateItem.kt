/*
 * List item holding the quick prompts plus an optional support prompt and an optional
 * another-question prompt; every instance has the same fixed id.
 */
package fitness.online.app.chat.ui.messages.delegate

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ChatQuickPromptsDelegateItem(
    val prompts: List<ChatSupportQuickPrompt>,
    val support: ChatSupportQuickPrompt?,
    val anotherQuestion: ChatSupportQuickPrompt?
) : AdapterDelegateItem {
    val isEmptyPrompts = prompts.isEmpty() && support == null && anotherQuestion == null

    override val id = ID

    companion object {
        private const val ID = "QUICK_PROMPTS_ITEM_ID"
    }
}
