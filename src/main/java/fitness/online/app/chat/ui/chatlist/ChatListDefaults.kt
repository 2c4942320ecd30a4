package fitness.online.app.chat.ui.chatlist

import androidx.compose.ui.unit.dp

internal object ChatListDefaults {
    /**
     * A fixed key, so the circles item keeps the same identity whenever the list changes.
     */
    const val CIRCLES_ITEM_KEY = "quick_nav_circles"
    val CIRCLES_ITEM_SIZE = 88.dp

    /**
     * Space under the last row, so the fragment's floating add button does not cover it.
     */
    val ListBottomPadding = 88.dp
}
