/*
 * Fills a lazy list for the chat screen with an optional header item holding the quick navigation
 * circles, followed by one item per chat row. The same circle index goes to both the header and
 * the row content, and the click callbacks are passed on unchanged.
 */
package chat

import androidx.compose.foundation.lazy.LazyListScope
import com.vk.id.internal.auth.app.a_2
import fitness.online.app.chat.ui.chatlist.ChatListItemsContent
import fitness.online.app.chat.ui.chatlist.ChatListItemsKey
import fitness.online.app.chat.ui.chatlist.ChatListItemsType
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi

class ChatListLazyBuilder(
    val circles: List<QuickNavCircleUi>,
    val rows: List<ChatRowUi>,
    val circleIndex: Int,
    val onCircleClick: (QuickNavCircleUi) -> Unit,
    val onRowClick: (ChatRowUi) -> Unit,
    val onRowLongClick: (ChatRowUi) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(receiver: LazyListScope) {
        // With no circles the header item is not added at all, so the first chat row then sits at
        // list index 0.
        val empty = circles.isEmpty()
        if (!empty) {
            val key = "quick_nav_circles"
            val brothers = QuickNavCirclesItem(circles, circleIndex, onCircleClick)
            receiver.item(
                key = key,
                contentType = null,
                content = brothers.content
            )
        }

        receiver.items(
            count = rows.size,
            key = ChatListItemsKey(
                a_2(16),
                rows
            ),
            contentType = ChatListItemsType(rows),
            itemContent = ChatListItemsContent(
                rows,
                circleIndex,
                onRowClick,
                onRowLongClick
            )
        )
    }
}
