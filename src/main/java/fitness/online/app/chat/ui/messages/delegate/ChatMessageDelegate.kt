package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.chat.ui.messages.hyperlink.ChatMessageLinkListener
import fitness.online.app.databinding.ItemIncomingMessageBinding
import fitness.online.app.databinding.ItemOutgoingMessageBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The view type (0 incoming, 1 outgoing) passed to create and bind must match each other and this delegate's item and
 * binding types. The shared binders learn the message direction only from it.
 */
fun chatMessageIncomingDelegate(
    listener: ChatMessageDelegateListener,
    linkListener: ChatMessageLinkListener
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<
        ChatMessageDelegateItem.IncomingChatMessageDelegateItem, ItemIncomingMessageBinding>(
    block = { ChatMessageCreateBinder(listener, linkListener, 0)(this as AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>) },
    bind = { ChatMessageBindBinder(0)(this as AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>) }
)

/**
 * Mirror of the incoming delegate. Both create and bind pass 1, matching
 * OutgoingChatMessageDelegateItem and ItemOutgoingMessageBinding.
 */
fun chatMessageOutgoingDelegate(
    listener: ChatMessageDelegateListener,
    linkListener: ChatMessageLinkListener
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<
        ChatMessageDelegateItem.OutgoingChatMessageDelegateItem, ItemOutgoingMessageBinding>(
    block = { ChatMessageCreateBinder(listener, linkListener, 1)(this as AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>) },
    bind = { ChatMessageBindBinder(1)(this as AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>) }
)
