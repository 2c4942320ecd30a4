/*
 * Runs one of four behaviours from a single LifecycleEventObserver, with kind choosing the
 * behaviour and first and second cast per branch. Kind 0 forwards every event to a static
 * ComponentActivity helper. Kind 1 reacts only to ON_DESTROY, and kind 2 cancels its Job and shuts
 * the controller on DESTROYED. Kind 2 otherwise pauses or resumes a DispatchQueue according to a
 * minimum state. Any other kind runs a lambda held in a Compose State when one chosen event
 * arrives.
 */
package app.dispatch

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Lifecycle observer for several small callbacks; [kind] selects the callback, [first] and [second] are its arguments.
 */
class LifecycleTaskObserver(val kind: Int, val first: Any?, val second: Any?) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val dispatcher = first as OnBackPressedDispatcher
                val context = second as ComponentActivity
                ComponentActivity.h1(dispatcher, context, source, event)
            }
            1 -> {
                val menuHostHelper = first as MenuHostHelper
                val menuProvider = second as MenuProvider
                // Every event except ON_DESTROY is ignored, so the provider is handed to the
                // helper's c only once the owner is destroyed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.c(menuProvider)
                }
            }
            2 -> {
                val target = first as LifecycleController
                val parentJob = second as Job
                // On DESTROYED the parent job is cancelled before target.a() is called. No queue
                // handling happens in that case.
                if (source.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    parentJob.cancel(null)
                    target.a()
                } else {
                    val currentState = source.lifecycle.currentState
                    val minState = target.b
                    val dispatchQueue: DispatchQueue = target.c
                    // A state below target.b sets the queue flag a. For example, with b STARTED
                    // and current CREATED, the flag is set. A later RESUMED event, being at least
                    // STARTED, clears the flag and calls dispatchQueue.a(), unless flag b is set,
                    // in which case it throws.
                    if (currentState.compareTo(minState) < 0) {
                        dispatchQueue.a = true
                    } else if (dispatchQueue.a) {
                        if (dispatchQueue.b) {
                            throw IllegalStateException("Cannot resume a finished dispatcher")
                        }
                        dispatchQueue.a = false
                        dispatchQueue.a()
                    }
                }
            }
            else -> {
                val targetEvent = first as Lifecycle.Event
                val state = second as State<*>
                // state.value is read only when the matching event arrives, so the lambda held at
                // that moment is the one invoked.
                if (event == targetEvent) {
                    (state.value as () -> Unit).invoke()
                }
            }
        }
    }
}
