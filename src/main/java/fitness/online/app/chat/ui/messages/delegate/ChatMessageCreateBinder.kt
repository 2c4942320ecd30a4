/*
 * Sets up a chat message row when it is invoked. It wraps the holder's view binding in the
 * incoming or outgoing binding holder that the view type selects. It then hands that holder the
 * delegate listener, the link listener and a lookup of the current item. ChatMessageBindBinder
 * uses the same view type rule for the later bind step.
 */
package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.chat.ui.messages.hyperlink.ChatMessageLinkListener
import fitness.online.app.databinding.ItemIncomingMessageBinding
import fitness.online.app.databinding.ItemOutgoingMessageBinding

internal class ChatMessageCreateBinder(
    private val delegateListener: ChatMessageDelegateListener,
    private val linkListener: ChatMessageLinkListener,
    private val viewType: Int
) : Function1<AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>, Unit> {
    // 0 selects the incoming message layout, any other value the outgoing one
    override fun invoke(model: AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>) {
        // Each branch casts the binding to the layout its view type names. The same row must
        // therefore get the same view type here and in the bind binder.
        when (viewType) {
            // The item callback reads the holder's current item at gesture time.
            0 -> ItemIncomingMessageBindingHolder(model.binding as ItemIncomingMessageBinding).onCreate(
                itemCallback = { model.item },
                listener = delegateListener,
                linkListener = linkListener
            )

            else -> ItemOutgoingMessageBindingHolder(model.binding as ItemOutgoingMessageBinding).onCreate(
                itemCallback = { model.item },
                listener = delegateListener,
                linkListener = linkListener
            )
        }
    }
}
