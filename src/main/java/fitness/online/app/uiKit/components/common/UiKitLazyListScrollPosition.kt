/*
 * Orders list positions by index, then by offset, and pairs a position with a scroll-in-progress
 * flag.
 */
package fitness.online.app.uiKit.components.common

internal data class UiKitLazyListScrollPosition(
    val index: Int,
    val offset: Int
) {
    val isAtStart: Boolean = index == 0 && offset == 0

    /**
     * For example, (2, 50) is closer than (3, 0), and (3, 10) is closer than (3, 40); equal
     * positions give false.
     */
    fun isCloserToStartThan(other: UiKitLazyListScrollPosition): Boolean {
        return index < other.index || (index == other.index && offset < other.offset)
    }
}

// Kept in this file: the snapshot refers to the position.
internal data class UiKitLazyListScrollSnapshot(
    val position: UiKitLazyListScrollPosition,
    val isScrollInProgress: Boolean
)
