package lambdas

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.chat.ui.messages.delegate.ChatQuickPromptsDelegateItem
import fitness.online.app.chat.ui.messages.delegate.ChatQuickPromptsDelegateListener
import fitness.online.app.databinding.ItemMessagePromptsBinding

/**
 * Full bind of the quick prompts row: the first text prompt on its button and the "another
 * question" button, each shown only when the item has it. [kind] is the id the row's delegate
 * hands over with its listener (25: the quick prompts row).
 */
class ChatQuickPromptsDelegateAction(
    val listener: ChatQuickPromptsDelegateListener,
    val kind: Int,
) : (AdapterDelegateViewBindingViewHolder<ChatQuickPromptsDelegateItem, ItemMessagePromptsBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ChatQuickPromptsDelegateItem, ItemMessagePromptsBinding>) {
        val item = holder.item
        val binding = holder.binding
        binding.root.isVisible = !item.isEmptyPrompts
        val prompt = item.prompts.firstOrNull()
        binding.promptButton.isVisible = prompt != null
        binding.promptButton.text = prompt?.text
        binding.anotherQuestionButton.isVisible = item.anotherQuestion != null
        item.anotherQuestion?.let { binding.anotherQuestionButton.text = it.text }
    }
}
