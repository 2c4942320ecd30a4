package fitness.online.app.common.scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToEndAdapterObserver(
    private val layoutManager: LinearLayoutManager,
    private val maxDistanceForScrolling: Int,
    private val shouldIgnoreLastItemCount: Boolean = false,
    private val showScrollToEndButton: (() -> Unit)? = null,
    private val onScrollToEnd: (() -> Unit)? = null,
    private val isValidToScroll: () -> Boolean
) : RecyclerView.AdapterDataObserver() {

    private var lastItemCount: Int = 0

    /**
     * if [maxDistanceForScrolling] is greater than distance from last item to last visible item
     * - then scroll to last item
     * else
     * - show button for scrolling
     */
    private fun scrollToEndIfNeeded() {
        if (isValidToScroll()) {
            layoutManager.run {
                // Example: 20 items with item 15 the last visible gives a distance of 4;
                // maxDistanceForScrolling 3 shows the button, 4 scrolls to the end.
                if ((itemCount - 1) - findLastVisibleItemPosition() > maxDistanceForScrolling) {
                    showScrollToEndButton?.invoke()
                } else {
                    scrollToPosition(itemCount - 1)
                    onScrollToEnd?.invoke()
                }
            }
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        /**
         * new items added to the bottom
         */
        if (positionStart + itemCount == layoutManager.itemCount &&
            (shouldIgnoreLastItemCount || lastItemCount > 0)
        ) {
            scrollToEndIfNeeded()
        }
        // Stores the size of the last inserted or moved range, not the list size.
        lastItemCount = itemCount
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        /**
         * items are moved to the bottom or from the bottom
         */
        if (((fromPosition + itemCount) - 1 == layoutManager.itemCount - 1 ||
                    (toPosition + itemCount) - 1 == layoutManager.itemCount - 1) &&
            (shouldIgnoreLastItemCount || lastItemCount > 0)
        ) {
            scrollToEndIfNeeded()
        }
        lastItemCount = itemCount
    }
}
