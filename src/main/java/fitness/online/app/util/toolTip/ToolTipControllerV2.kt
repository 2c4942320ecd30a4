/*
 * Queues tooltip requests for a fragment and shows each one through an executor registered for its
 * type. showToolTip puts a timestamped request into a bounded shared flow from the view lifecycle
 * scope, but only when the controller is enabled and the preference helper says the type still
 * needs showing. processTooltipRequest handles one request: it waits briefly for the scroll
 * container and its children, then dispatches on the executor's kind. A shown tooltip is recorded
 * in preferences and, with singleLaunch, disables the controller.
 */
package fitness.online.app.util.toolTip

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.TrainingToolTipExecutor
import fitness.online.app.util.delegates.AdapterDelegateItemProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ToolTipControllerV2 @JvmOverloads constructor(
	internal val fragment: Fragment,
	internal val scrollViewId: Int,
	private val singleLaunch: Boolean = false,
	private val showTooltipObserver: ShowTooltipObserver? = null,
) : ToolTipHandler {

	/**
	 * Keyed by type, so registering the same type again replaces the earlier executor.
	 */
	private val executors = mutableMapOf<ToolTipType, TrainingToolTipExecutorV2>()
	internal var scrollView: ViewGroup? = null
	internal var queueJob: Job? = null
	internal var extraJob: Job? = null
	private var enabled = true

	fun registerExecutorV2(type: ToolTipType, executor: TrainingToolTipExecutorV2) {
		executors[type] = executor
	}

	/**
	 * Holds up to 10 undelivered requests; past that the oldest is dropped, so emit does not
	 * suspend.
	 */
	private val requestFlow = MutableSharedFlow<ToolTipRequest>(
		extraBufferCapacity = 10,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)
	internal val requests = requestFlow.asSharedFlow()

	internal val recyclerListener = object : RecyclerView.OnChildAttachStateChangeListener {
		override fun onChildViewAttachedToWindow(view: View) {
		}

		override fun onChildViewDetachedFromWindow(view: View) {
		}
	}

	init {
		// Fires for each new view lifecycle, so every recreated fragment view gets its own
		// observer bound to this controller.
		fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
			owner?.lifecycle?.addObserver(ToolTipLifecycleObserver(this))
		}
	}

	override fun registerExecutor(
		type: ToolTipType,
		executor: TrainingToolTipExecutor
	) {
		// Only V2 executors are accepted; this interface method always throws.
		throw UnsupportedOperationException("Use registerExecutorV2 for ToolTipControllerV2")
	}

	override fun unregisterExecutor(type: ToolTipType) {
		executors.remove(type)
	}

	override fun showToolTip(type: ToolTipType) {
		if (!enabled) return
		if (ToolTipPrefsHelper.isNeedShow(type)) {
			// Null when the fragment has no view, and the request is then silently dropped.
			val scope = fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope
			scope?.launch {
				requestFlow.emit(
					ToolTipRequest(
						type = type,
						timestamp = System.currentTimeMillis()
					)
				)
			}
		}
	}

	internal suspend fun processTooltipRequest(request: ToolTipRequest) {
		if (!enabled) return
		// Enabled is checked again here because an earlier request may have disabled the
		// controller after this one was queued.
		if (!fragment.isResumed) return

		val scroll = waitForScrollViewReady() ?: return
		if (!waitForScrollViewChildren(scroll)) return

		val executor = executors[request.type] ?: return

		when (executor) {
			is TrainingToolTipExecutorV2.RecyclerViewExecutor -> {
				// Reads the field rather than scroll; any container that is not a RecyclerView
				// ends the request.
				val recyclerView = scrollView as? RecyclerView ?: return
				val adapter =
					recyclerView.adapter as? AdapterDelegateItemProvider ?: return

				// The request is skipped while the list scrolls and is not retried here.
				if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

				val shown = executor.execute(fragment, recyclerView, adapter)
				if (shown) {
					ToolTipPrefsHelper.shown(request.type)
					if (singleLaunch) enabled = false
				}
			}

			is TrainingToolTipExecutorV2.ScrollViewExecutor -> {
				val shown = executor.execute(fragment, scroll)
				if (shown) {
					ToolTipPrefsHelper.shown(request.type)
					if (singleLaunch) enabled = false
				}
			}

			is TrainingToolTipExecutorV2.FragmentExecutor -> {
				val root = fragment.view as? ViewGroup ?: return
				val shown = executor.execute(fragment, root)
				if (shown) {
					ToolTipPrefsHelper.shown(request.type)
					if (singleLaunch) enabled = false
				}
			}
		}
	}

	/**
	 * Gives scrollView one 600 ms grace period; if it is still unset, returns null and the request
	 * is abandoned.
	 */
	private suspend fun waitForScrollViewReady(): ViewGroup? {
		scrollView?.let { return it }

		delay(600)

		return scrollView
	}

	/**
	 * Applies the same single 600 ms retry to an empty container, such as a list whose items are
	 * not yet attached.
	 */
	private suspend fun waitForScrollViewChildren(scroll: ViewGroup): Boolean {
		if (scroll.childCount > 0) return true

		delay(600)
		return scroll.childCount > 0
	}

	data class ToolTipRequest(
		val type: ToolTipType,
		val timestamp: Long
	)

	companion object
}
