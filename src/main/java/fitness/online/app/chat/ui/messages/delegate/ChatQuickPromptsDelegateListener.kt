/*
 * Callbacks raised by the quick prompts item; two receive the clicked prompt and the other three
 * take no arguments.
 */
package fitness.online.app.chat.ui.messages.delegate

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt

interface ChatQuickPromptsDelegateListener {
    fun onChatSupportRequested()
    fun onEmptySpaceClicked()
    fun onAnotherQuestionClicked()
    fun onSupportClicked(prompt: ChatSupportQuickPrompt)
    fun onTextPromptClicked(prompt: ChatSupportQuickPrompt)
}
