/*
 * Wraps a chat message for the list adapter as an incoming or outgoing item. Both kinds take their
 * id from the wrapped message, so the adapter can tell them apart by type.
 */
package fitness.online.app.chat.ui.messages.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

sealed class ChatMessageDelegateItem : AdapterDelegateItem {
    abstract val chatMessageUi: ChatMessageUi

    /**
     * A getter reads the id from the current message on each access instead of storing a copy.
     */
    override val id get() = chatMessageUi.id

    data class IncomingChatMessageDelegateItem(
        override val chatMessageUi: ChatMessageUi
    ) : ChatMessageDelegateItem()

    data class OutgoingChatMessageDelegateItem(
        override val chatMessageUi: ChatMessageUi
    ) : ChatMessageDelegateItem()
}
