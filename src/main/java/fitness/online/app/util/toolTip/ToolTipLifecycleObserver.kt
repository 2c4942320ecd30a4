/*
 * Binds a ToolTipControllerV2 to its fragment's view lifecycle by writing the controller's own
 * fields. On start it finds the scroll container, hooks the row listener and starts one coroutine
 * that handles the controller's requests. Stop undoes that start-time setup, and destroy also ends
 * extraJob.
 */
package fitness.online.app.util.toolTip

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Follows one view lifecycle of the controller's fragment: tooltip requests are handled between
 * ON_START and ON_STOP, and on ON_DESTROY the observer removes itself, so observers do not pile up
 * when the view is recreated.
 */
class ToolTipLifecycleObserver(
    private val controller: ToolTipControllerV2
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = with(controller) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Throws IllegalStateException when the fragment's view has no such id, and
                // requireView throws when there is no view.
                val view =
                    checkNotNull(
                        fragment.requireView().findViewById<ViewGroup>(scrollViewId)
                    ) { "No ScrollView found with id $scrollViewId" }
                scrollView = view

                (view as? RecyclerView)
                    ?.addOnChildAttachStateChangeListener(
                        recyclerListener
                    )

                // Restart the queue consumer for the new view
                queueJob?.cancel()
                // Any consumer left from an earlier start is cancelled first, so one collector
                // runs at a time; the job stays null while the fragment has no view lifecycle
                // owner.
                queueJob =
                    fragment.viewLifecycleOwnerLiveData.value
                        ?.lifecycleScope
                        ?.launch {
                            // Requests are handled one after another, each 200 ms after it
                            // arrives.
                            requests.collect { request ->
                                delay(200)
                                processTooltipRequest(request)
                            }
                        }
            }

            Lifecycle.Event.ON_STOP -> {
                queueJob?.cancel()
                queueJob = null
                (scrollView as? RecyclerView)
                    ?.removeOnChildAttachStateChangeListener(
                        recyclerListener
                    )
                scrollView = null
            }

            Lifecycle.Event.ON_DESTROY -> {
                queueJob?.cancel()
                queueJob = null
                (scrollView as? RecyclerView)
                    ?.removeOnChildAttachStateChangeListener(
                        recyclerListener
                    )
                scrollView = null
                // Only destroy cancels extraJob, so it survives a stop followed by a start.
                extraJob?.cancel()
                extraJob = null
                source.lifecycle
                    .removeObserver(this@ToolTipLifecycleObserver)
            }

            else -> Unit
        }
    }
}
