/*
 * Watches a RecyclerView adapter and requests a scroll when a few items are inserted at index 0
 * while the list already shows its first rows. Any other insert leaves the scroll position alone.
 */
package fitness.online.app.chat.ui.messages

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToBottomAdapterObserver(
    private val layoutManager: LinearLayoutManager,
    private val onScrollToBottomRequested: () -> Unit,
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Inserting 1 to 3 items at index 0 qualifies, but a page of 20 or an insert at index 5
        // does not.
        val isSmallInsertItems = positionStart == 0 && itemCount in insertCountRange
        // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is laid out, and that
        // also passes.
        val isMessagesListTopVisible = layoutManager.findFirstVisibleItemPosition() <= 2
        if (isSmallInsertItems && isMessagesListTopVisible) {
            onScrollToBottomRequested()
        }
    }

    companion object {
        private val insertCountRange = 1..3
    }
}
