/*
 * Runs each time a chat message row is bound. It wraps the holder's view binding in the incoming
 * or outgoing binding holder that the view type selects, then passes that holder the row's current
 * item.
 */
package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemIncomingMessageBinding
import fitness.online.app.databinding.ItemOutgoingMessageBinding

internal class ChatMessageBindBinder(
    private val viewType: Int
) : Function1<AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>, Unit> {
    // 0 selects the incoming message layout, any other value the outgoing one
    override fun invoke(model: AdapterDelegateViewBindingViewHolder<ChatMessageDelegateItem, *>) {
        when (viewType) {
            // The binding is cast to the layout named by the view type, so a binding of the other
            // layout throws ClassCastException here.
            0 -> ItemIncomingMessageBindingHolder(model.binding as ItemIncomingMessageBinding)
                .onBind(model.item)

            else -> ItemOutgoingMessageBindingHolder(model.binding as ItemOutgoingMessageBinding)
                .onBind(model.item)
        }
    }
}
