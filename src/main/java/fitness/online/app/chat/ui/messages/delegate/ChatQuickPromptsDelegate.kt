/*
 * Builds a view-binding adapter delegate that renders the quick prompts item inside the chat
 * message list. The builder block runs once for each created view holder, and
 * ChatQuickPromptsBinder sets that holder up first. A full bind, with no payloads, goes through
 * ChatQuickPromptsDelegateAction. A partial update carrying a map payload goes to a handler that
 * does nothing.
 */
package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemMessagePromptsBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import lambdas.ChatQuickPromptsDelegateAction

fun chatQuickPromptsDelegate(
    listener: ChatQuickPromptsDelegateListener
): AdapterDelegate<List<AdapterDelegateItem>> {
    val init = ChatQuickPromptsBinder(listener)
    val bindAction = ChatQuickPromptsDelegateAction(listener, 25)
    // Payload updates need no extra binding for this item
    val payloadAction: (Map<*, *>) -> Unit = { }
    return adapterDelegateViewBinding<ChatQuickPromptsDelegateItem, AdapterDelegateItem, ItemMessagePromptsBinding>(
        viewBinding = { layoutInflater, parent -> ItemMessagePromptsBinding.inflate(layoutInflater, parent, false)}
    ) {
        init(this)
        bind { payloads ->
            if (payloads.isEmpty()) {
                bindAction(this)
            } else {
                // Only the first map among the payloads is used; payloads that are not maps are
                // skipped, and if none of them is a map, nothing is bound.
                val payload = payloads.firstNotNullOfOrNull { it as? Map<*,*> }
                if (payload != null) {
                    payloadAction(payload)
                }
            }
        }
    }
}
