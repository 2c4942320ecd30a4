/*
 * Reports through a callback whether any muscle-analytics widget item sits in the visible range of
 * a RecyclerView. While the lifecycle is at least STARTED, adapter changes, scrolls and outside
 * calls to requestVisibilityCheck feed a one-slot event flow. That flow is sampled every 100 ms,
 * turned into a visibility flag, stripped of repeats and passed to onVisibilityChanged. When the
 * lifecycle falls below STARTED, the listeners are removed and the callback gets false.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MuscleAnalyticsModelNoSubscriptionDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMuscleAnalyticsModelDelegateItem
import fitness.online.app.util.delegates.AdapterWithDiff
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class DashboardMuscleWidgetVisibilityTracker(
    private val recyclerView: RecyclerView,
    private val adapter: AdapterWithDiff,
    lifecycleOwner: LifecycleOwner,
    private val onVisibilityChanged: (Boolean) -> Unit,
) {
    /**
     * One slot with DROP_OLDEST means tryEmit never fails or suspends. A burst of scroll or data
     * events collapses into one pending check, since the events carry no data. The slot is replayed,
     * so a check asked for before the collector starts still reaches it.
     */
    private val visibilityEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Any structural or content change can move a widget item into or out of the visible window,
     * so every callback asks for a new check.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = requestVisibilityCheck()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = requestVisibilityCheck()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = requestVisibilityCheck()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = requestVisibilityCheck()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = requestVisibilityCheck()
    }

    /**
     * SCROLL_STATE_IDLE catches where a scroll or fling finally settles. The delta check skips
     * onScrolled calls that report no movement.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                requestVisibilityCheck()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx != 0 || dy != 0) {
                requestVisibilityCheck()
            }
        }
    }

    /**
     * repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and runs it again
     * on the next start. Each pass therefore registers and then removes the listeners exactly
     * once.
     */
    init {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeWhileTrackingActive()
            }
        }
    }

    private suspend fun observeWhileTrackingActive() {
        adapter.registerAdapterDataObserver(adapterDataObserver)
        recyclerView.addOnScrollListener(scrollListener)
        // Seeds the replayed slot so the current state is computed at once, even if nothing
        // scrolls or changes.
        requestVisibilityCheck()
        try {
            // sample emits only the newest event in each 100 ms window. For example, events at 10,
            // 40 and 90 ms give one check at the 100 ms tick. A window with no events emits
            // nothing.
            visibilityEvents
                .sample(100)
                .map { hasMuscleWidgetVisible() }
                .distinctUntilChanged()
                .collectLatest { isVisible ->
                    onVisibilityChanged(isVisible)
                }
        } finally {
            recyclerView.removeOnScrollListener(scrollListener)
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
            // Runs on cancellation. It also starts the next pass from false, because that pass
            // builds a new distinctUntilChanged chain and delivers its first value again.
            onVisibilityChanged(false)
        }
    }

    fun requestVisibilityCheck() {
        visibilityEvents.tryEmit(Unit)
    }

    private fun hasMuscleWidgetVisible(): Boolean {
        // With no layout manager, or one that isn't a LinearLayoutManager, the widget always
        // counts as not visible.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return false
        }
        // The range includes both ends. getOrNull returns null for positions past the end of
        // adapter.items, and null matches neither widget type.
        return (firstVisible..lastVisible).any { position ->
            val item = adapter.items.getOrNull(position)
            item is WidgetMuscleAnalyticsModelDelegateItem || item is MuscleAnalyticsModelNoSubscriptionDelegateItem
        }
    }
}
