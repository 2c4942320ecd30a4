/*
 * Attaches the quick prompts row's click handlers. A tap on empty space, on the prompt button or
 * on the another-question button each calls its matching listener method.
 */
package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemMessagePromptsBinding
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener

internal class ChatQuickPromptsBinder(
    private val listener: ChatQuickPromptsDelegateListener
) : Function1<AdapterDelegateViewBindingViewHolder<ChatQuickPromptsDelegateItem, ItemMessagePromptsBinding>, Unit> {

    override fun invoke(model: AdapterDelegateViewBindingViewHolder<ChatQuickPromptsDelegateItem, ItemMessagePromptsBinding>) {
        model.binding.root.setDefaultDebounceOnClickListener(listener::onEmptySpaceClicked)
        model.binding.promptButton.setDefaultDebounceOnClickListener {
            // Only the first prompt is passed on, and it is read from the item at click time. If
            // the prompts list is empty, the tap does nothing.
            model.item.prompts.getOrNull(0)?.let(listener::onTextPromptClicked)
        }
        model.binding.anotherQuestionButton.setDefaultDebounceOnClickListener(listener::onAnotherQuestionClicked)
    }
}
