/*
 * Callbacks from a chat message view to its host, each given the message's item: tap and
 * long-press for body, body container and time, plus item tap and resend.
 */
package fitness.online.app.chat.ui.messages.delegate

interface ChatMessageDelegateListener {
    fun onClickBody(item: ChatMessageDelegateItem)
    fun onLongClickBody(item: ChatMessageDelegateItem)
    fun onItemClick(item: ChatMessageDelegateItem)
    fun onLongClickBodyContainer(item: ChatMessageDelegateItem)
    fun onClickBodyContainer(item: ChatMessageDelegateItem)
    fun onClickResend(item: ChatMessageDelegateItem)
    fun onClickTime(item: ChatMessageDelegateItem)
    fun onLongClickTime(item: ChatMessageDelegateItem)
}
