/*
 * Tracks vertical scrolling of a RecyclerView and reports a ScrollToStartButtonState to the
 * callback only when the state changes. onScrolled classifies each movement as toward or away from
 * the start, and isReversed flips which sign of dy counts as toward. onScrollStateChanged rechecks
 * the start once scrolling stops. handleChangeState is public, so callers can set the state
 * directly, and repeated states are still suppressed.
 */
package fitness.online.app.common.scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToStartListener(
    onScrollStateChanged: ((ScrollToStartButtonState) -> Unit)?,
    private val isReversed: Boolean,
    initialState: ScrollToStartButtonState
) : RecyclerView.OnScrollListener() {

    private val stateListener: ((ScrollToStartButtonState) -> Unit)? = onScrollStateChanged
    private var atStart: Boolean = false
    private var scrollState: ScrollToStartButtonState = initialState

    private fun RecyclerView.isAtStart(): Boolean {
        // The start is the top for normal lists (direction -1) and the bottom for reversed lists
        // (1). The check on the first completely visible item also counts item 0 being fully
        // shown.
        return !this.canScrollVertically(if (isReversed) 1 else -1) ||
                (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
    }

    fun handleChangeState(scrollState: ScrollToStartButtonState) {
        if (this.scrollState != scrollState) {
            this.scrollState = scrollState
            stateListener?.invoke(scrollState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            // RecyclerView reports a zero delta after a layout pass, and it changes nothing here.
            dx == 0 && dy == 0 -> return
            (!isReversed && dy < 0) || (isReversed && dy > 0) -> {
                if (recyclerView.isAtStart()) {
                    atStart = true
                    handleChangeState(ScrollToStartButtonState.ScrolledToStart)
                } else {
                    atStart = false
                    handleChangeState(ScrollToStartButtonState.ScrollSameDirection)
                }
            }
            else -> handleChangeState(ScrollToStartButtonState.ScrollOppositeDirection)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // On idle, a fling that ends at the start is still reported. Leaving the start is not
        // reported here.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (recyclerView.isAtStart()) {
                atStart = true
                handleChangeState(ScrollToStartButtonState.ScrolledToStart)
            } else atStart = false
        }
    }
}
