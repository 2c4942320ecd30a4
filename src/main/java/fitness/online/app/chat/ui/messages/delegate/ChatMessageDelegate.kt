package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.chat.ui.messages.hyperlink.ChatMessageLinkListener
import fitness.online.app.databinding.ItemIncomingMessageBinding
import fitness.online.app.databinding.ItemOutgoingMessageBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The isOutgoing flag passed to create and bind must match each other and this delegate's item and
 * binding types. The shared binders learn the message direction only from it.
 */
fun chatMessageIncomingDelegate(
    listener: ChatMessageDelegateListener,
    linkListener: ChatMessageLinkListener
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<
        ChatMessageDelegateItem.IncomingChatMessageDelegateItem, ItemIncomingMessageBinding>(
    create = { chatMessageCreateBinder(listener, linkListener, /* isOutgoing */ false) },
    bind = { chatMessageBindBinder(/* isOutgoing */ false) }
)

/**
 * Mirror of the incoming delegate. Both create and bind pass true, matching
 * OutgoingChatMessageDelegateItem and ItemOutgoingMessageBinding.
 */
fun chatMessageOutgoingDelegate(
    listener: ChatMessageDelegateListener,
    linkListener: ChatMessageLinkListener
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<
        ChatMessageDelegateItem.OutgoingChatMessageDelegateItem, ItemOutgoingMessageBinding>(
    create = { chatMessageCreateBinder(listener, linkListener, /* isOutgoing */ true) },
    bind = { chatMessageBindBinder(/* isOutgoing */ true) }
)
