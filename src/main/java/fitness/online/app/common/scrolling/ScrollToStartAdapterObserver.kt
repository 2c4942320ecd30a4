/*
 * Watches adapter changes at the head of a list. It either scrolls back to position 0 or, when the
 * view is far from the top, asks for a scroll-to-start button. The insert and move callbacks
 * decide whether a change touched position 0, and scrollToStartIfNeeded then checks
 * isValidToScroll and the first visible position. lastItemCount stores the size of the latest
 * change, so while it is 0 (before any insert or move) changes are skipped unless
 * shouldIgnoreLastItemCount is set.
 */
package fitness.online.app.common.scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToStartAdapterObserver(
    private val layoutManager: LinearLayoutManager,
    private val maxPositionForScrolling: Int = 3,
    private val shouldIgnoreLastItemCount: Boolean = false,
    private val showScrollToStartButton: (() -> Unit)? = null,
    private val onScrollToStart: (() -> Unit)? = null,
    private val isValidToScroll: () -> Boolean = { true }
) : RecyclerView.AdapterDataObserver() {

    private var lastItemCount: Int = 0

    /**
     * if first visible item position is greater than [maxPositionForScrolling] then show button,
     * else scroll to start
     */
    private fun scrollToStartIfNeeded() {
        if (isValidToScroll()) {
            layoutManager.run {
                // With the default limit of 3, a first visible position of 5 shows the button,
                // while a position of 2 scrolls to 0.
                if (findFirstVisibleItemPosition() > maxPositionForScrolling) {
                    showScrollToStartButton?.invoke()
                } else {
                    scrollToPosition(0)
                    onScrollToStart?.invoke()
                }
            }
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && (shouldIgnoreLastItemCount || lastItemCount > 0)) {
            scrollToStartIfNeeded()
        }
        lastItemCount = itemCount
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        if ((shouldIgnoreLastItemCount || lastItemCount > 0) && (fromPosition == 0 || toPosition == 0)) {
            scrollToStartIfNeeded()
        }
        lastItemCount = itemCount
    }
}
