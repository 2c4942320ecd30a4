/*
 * Shows one-time tooltips over a fragment's scrolling view once that view exists and has children.
 * For each view lifecycle owner, an observer binds the view looked up by scrollViewId on start and
 * unbinds it on stop or destroy. showToolTip posts a check 200 ms later; if the view is not ready,
 * the check is queued. Queued checks are posted again together 600 ms after a RecyclerView child
 * attaches, or, with runPendingOnAttach, when the view is bound. Executors registered per type
 * draw the tooltips, and a type is marked shown only when its executor reports success.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.adapter.BaseAdapter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.TrainingToolTipExecutor
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import timber.log.Timber
import java.util.LinkedList

/**
 * runPendingOnAttach decides whether queued checks survive a stop and are retried on the next
 * start (true), or are dropped on stop (false).
 */
class TrainingToolTipController @JvmOverloads constructor(
    private val fragment: BaseFragment<*>,
    private val scrollViewId: Int,
    private val runPendingOnAttach: Boolean = false
) : TrainingToolTipHandler {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the whenScrollViewReady runnables that found no usable view; it is only touched from
     * main-looper callbacks.
     */
    private val pendingTasks: LinkedList<Runnable> = LinkedList()
    private val executors: MutableMap<ToolTipType, TrainingToolTipExecutor> = mutableMapOf()

    private var scrollView: ViewGroup? = null

    /**
     * Every child attaching to the RecyclerView flushes the queue, so a tooltip waiting for the
     * list to fill is retried once items appear.
     */
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            schedulePending()
        }

        override fun onChildViewDetachedFromWindow(view: View) = Unit
    }

    init {
        // Each new view lifecycle owner gets its own observer; null emissions, which follow a
        // destroyed view, are skipped by the safe calls.
        fragment
            .viewLifecycleOwnerLiveData
            .observeForever { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(
                    object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            when (event) {
                                Lifecycle.Event.ON_START -> attachScrollView()
                                Lifecycle.Event.ON_STOP -> detachScrollView()
                                Lifecycle.Event.ON_DESTROY -> {
                                    detachScrollView()
                                    // Removing the observer on destroy stops a finished lifecycle
                                    // from keeping a reference to this controller.
                                    source.lifecycle.removeObserver(this)
                                }
                                else -> Unit // Do nothing
                            }
                        }
                    }
                )
            }
    }

    override fun showToolTip(type: ToolTipType) {
        whenScrollViewReady { scrollView ->
            if (ToolTipPrefsHelper.shouldShow(type) && fragment.userVisibleHint) {
                val executor = executors[type]
                if (executor != null) {
                    val recyclerView = findRecyclerView()
                    // A RecyclerView needs a BaseAdapter and an idle scroll state. While it is
                    // scrolling or lacks such an adapter, the result is false, so the type stays
                    // unmarked and a later call can try again. Any other view goes to
                    // showInScroll.
                    val toolTipShowed = if (recyclerView != null) {
                        val adapter = recyclerView.adapter as? BaseAdapter<*>
                        if (adapter == null) {
                            Timber.c("RecyclerView must contains BaseAdapter")
                        }
                        if (adapter != null && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            executor.showInRecycler(fragment, recyclerView, adapter)
                        } else false
                    } else {
                        executor.showInScroll(fragment, scrollView)
                    }

                    if (toolTipShowed) {
                        ToolTipPrefsHelper.markShown(type)
                    }
                }
            }
        }
    }

    override fun registerExecutor(type: ToolTipType, executor: TrainingToolTipExecutor) {
        executors[type] = executor
    }

    /**
     * Copying and clearing the queue before posting means tasks that fail again add themselves to
     * a fresh queue rather than the one being drained. For example, two queued tasks run 600 ms
     * later, and any that still find no view are queued again.
     */
    private fun schedulePending() {
        if (pendingTasks.isNotEmpty()) {
            val tasks = LinkedList(pendingTasks)
            pendingTasks.clear()
            handler.postDelayed({
                while (tasks.isNotEmpty()) {
                    tasks.poll()?.run()
                }
            }, 600L)
        }
    }

    private fun findRecyclerView() = scrollView as? RecyclerView

    private fun attachScrollView() {
        // requireView throws if the fragment has no view, and a missing id fails through error
        // with an IllegalStateException.
        scrollView = fragment.requireView().findViewById<ViewGroup>(scrollViewId)
            ?: error("No ScrollView found with id $scrollViewId")
        findRecyclerView()?.addOnChildAttachStateChangeListener(childAttachListener)
        if (runPendingOnAttach) {
            schedulePending()
        }
    }

    private fun detachScrollView() {
        // With runPendingOnAttach false, checks queued before a stop are discarded, so a tooltip
        // requested while the view was stopped is not shown after it starts again.
        if (!runPendingOnAttach) {
            pendingTasks.clear()
        }
        findRecyclerView()?.removeOnChildAttachStateChangeListener(childAttachListener)
        scrollView = null
    }

    private fun whenScrollViewReady(onReady: (ViewGroup) -> Unit) {
        // Runs onReady once the scroll view is attached and has children, otherwise queues the task
        handler.postDelayed(object : Runnable {
            override fun run() {
                val scrollView: ViewGroup? = scrollView
                if (scrollView != null && scrollView.childCount > 0) {
                    onReady.invoke(scrollView)
                } else {
                    pendingTasks.add(this)
                }
            }
        }, 200L)
    }

}
