/*
 * Builds the delegate for a chat-list row that shows a message. It inflates ItemChatBinding and
 * sends taps and long presses on the whole row to the given callbacks with the row's chat.
 */
package fitness.online.app.chat.ui.chatlist.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.databinding.ItemChatBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

internal fun chatListWithMessageDelegate(
    onClick: (Chat) -> Unit,
    onLongClick: (Chat) -> Unit,
) = adapterDelegateViewBinding<ChatListWithMessageDelegateItem, AdapterDelegateItem, ItemChatBinding>(
    { inflater, container ->
        inflate(ItemChatBinding::class, inflater, container, false)
    },
    on = { item, _, _ -> item is ChatListWithMessageDelegateItem },
) {
    binding.root.setOnClickListener {
        // The item is read when the click happens, so a recycled row reports the chat it is bound
        // to at that moment.
        onClick(item.chat)
    }
    binding.root.setOnLongClickListener {
        onLongClick(item.chat)
        // Returning true consumes the long press, so no ordinary click follows it.
        true
    }

    bind { payloads ->
        if (payloads.isEmpty()) {
        } else {
            // Partial updates carry a change map; no view is updated for it
            payloads.filterIsInstance<Map<*, *>>().firstOrNull()
        }
    }
}
