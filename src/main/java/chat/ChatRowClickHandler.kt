/*
 * Maps clicks in the chat list to view-model actions, with kind choosing how the clicked item is
 * read and which action it becomes.
 */
package chat

import fitness.online.app.chat.ui.chatlist.Action
import fitness.online.app.chat.ui.chatlist.ChatListViewModel
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi

class ChatRowClickHandler(
    val viewModel: ChatListViewModel,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * The item is cast without a check, so kinds 0 and 1 need a ChatRowUi and any other kind a
     * QuickNavCircleUi; a mismatch throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val row = item as ChatRowUi
                val userId = row.userId
                viewModel.dispatchAction(
                    Action.OnChatRowClick(
                        userId
                    )
                )
            }
            1 -> {
                val row = item as ChatRowUi
                val userId = row.userId
                val chatId = row.chatId
                viewModel.dispatchAction(
                    Action.OnChatRowLongClick(
                        userId,
                        chatId
                    )
                )
            }
            else -> {
                // A circle click reuses the row-click action, passing the circle's id where a row
                // click passes its user id.
                val circle = item as QuickNavCircleUi
                val circleId = circle.id
                viewModel.dispatchAction(
                    Action.OnChatRowClick(
                        circleId
                    )
                )
            }
        }
    }
}
