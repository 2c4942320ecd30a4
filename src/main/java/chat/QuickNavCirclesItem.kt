package chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi
import fitness.online.app.chat.ui.chatlist.sections.QuickNavCirclesSection

/**
 * Bundles what the quick-nav row needs so its composable content can be passed to
 * LazyListScope.item as a plain value.
 */
class QuickNavCirclesItem(
    val items: List<QuickNavCircleUi>,
    val position: Int,
    val onQuickNavClick: (QuickNavCircleUi) -> Unit
) {

    // Content of the quick navigation row inside the chat list; the third section parameter keeps its default.
    val content: @Composable LazyItemScope.() -> Unit = {
        QuickNavCirclesSection(
            items,
            position,
            onCircleClick = onQuickNavClick
        )
    }
}
