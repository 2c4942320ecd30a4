package fitness.online.app.uiKit.components.common

private data class UiKitLazyListScrollPosition(
    val index: Int,
    val offset: Int
) {
    val isAtStart: Boolean = index == 0 && offset == 0

    /**
     * Compares the item index first, then the pixel offset within that item. For example, (2, 300)
     * is closer than (3, 0).
     */
    fun isCloserToStartThan(other: UiKitLazyListScrollPosition): Boolean {
        return index < other.index || (index == other.index && offset < other.offset)
    }
}

// Kept in this file: both classes are file-private and the snapshot refers to the position.
private data class UiKitLazyListScrollSnapshot(
    val position: UiKitLazyListScrollPosition,
    val isScrollInProgress: Boolean
)
