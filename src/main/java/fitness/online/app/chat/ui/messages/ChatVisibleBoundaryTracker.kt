/*
 * Watches a RecyclerView for adapter data changes and scrolling, turns each into a signal, and
 * reports the chat message at the lowest visible adapter position to a callback. Listeners are
 * attached only while the lifecycle is at least STARTED and are removed when it drops below that.
 * Each signal is sampled, resolved against the visible children, and deduplicated by message id
 * before it reaches the callback.
 */
package fitness.online.app.chat.ui.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * UI-owned lightweight helper for publishing visible chat boundary changes.
 *
 * Responsibilities:
 * - observe RecyclerView data/scroll events while the lifecycle is at least STARTED,
 * - resolve the first visible chat message in adapter order.
 *
 * Output contract:
 * - dispatches `onVisibleBoundaryChanged` only for sampled boundary candidates,
 * - emits only distinct, non-null boundary messages.
 */
class ChatVisibleBoundaryTracker(
    private val recyclerView: RecyclerView,
    private val adapter: AdapterWithDiffPaged,
    lifecycleOwner: LifecycleOwner,
    private val onVisibleBoundaryChanged: (boundaryMessage: ChatMessage) -> Unit
) {
    /**
     * One buffer slot with DROP_OLDEST means tryEmit never fails or suspends, so a burst of events
     * collapses into one pending signal and nothing is lost, since the payload is Unit.
     */
    private val boundaryEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Any changed, inserted or removed range may shift which message sits at the top, so each one
     * sends a signal.
     */
    private val dataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                boundaryEvents.tryEmit(Unit)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                boundaryEvents.tryEmit(Unit)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                boundaryEvents.tryEmit(Unit)
            }
        }
    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Settling to idle sends one more signal, so the position where scrolling stops
                // gets looked up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) boundaryEvents.tryEmit(Unit)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Calls with zero deltas report no movement, so they send no signal.
                if (dx == 0 && dy == 0) return
                boundaryEvents.tryEmit(Unit)
            }
        }

    init {
        lifecycleOwner.lifecycleScope.launch {
            // The block restarts on each return to STARTED, and the finally step detaches the
            // listeners so the next start does not register them twice.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adapter.registerAdapterDataObserver(dataObserver)
                recyclerView.addOnScrollListener(scrollListener)
                try {
                    // At most one lookup runs per sample period, null results are dropped, and
                    // repeated ids are skipped; the id check resets on each restart, so the same
                    // message is reported again after returning to STARTED.
                    boundaryEvents
                        .sample(BOUNDARY_SAMPLE_PERIOD_MS)
                        .transform { findVisibleBoundaryMessage()?.let { emit(it) } }
                        .distinctUntilChangedBy { it.id }
                        .collectLatest { onVisibleBoundaryChanged(it) }
                } finally {
                    recyclerView.removeOnScrollListener(scrollListener)
                    adapter.unregisterAdapterDataObserver(dataObserver)
                }
            }
        }
    }

    private fun findVisibleBoundaryMessage(): ChatMessage? {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return null

        // Child order need not match adapter order, so positions are sorted: with visible
        // positions 7, 5, 6 the loop checks 5, then 6, then 7, and returns the first one that
        // holds a message.
        for (idx in (0 until lm.childCount)
            .asSequence()
            .mapNotNull { lm.getChildAt(it) }
            .map { lm.getPosition(it) }
            .filter { it != RecyclerView.NO_POSITION }
            .sorted()
        ) {
            // A child's position can lie outside the adapter's current item count, so such
            // positions are skipped.
            if (idx !in 0 until adapter.itemCount) continue
            // A failed peek is logged and handled like a non-message item, and the loop moves on
            // to the next position.
            val item = runCatching { adapter.peek(idx) as AdapterDelegateItem? }
                .onFailure { Timber.w(it, "Failed to peek adapter at position=$idx") }
                .getOrNull()
            val message = (item as? ChatMessageDelegateItem)?.chatMessageUi?.chatMessage
            if (message != null) return message
        }
        return null
    }

    companion object {
        private const val BOUNDARY_SAMPLE_PERIOD_MS = 300L
    }
}
