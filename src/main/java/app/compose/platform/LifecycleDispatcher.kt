/*
 * One LifecycleEventObserver class serves several unrelated lifecycle reactions, with the integer
 * kind picking both the branch of onStateChanged and the cast applied to value. The branches tear
 * down a compose view on destroy, mirror target states into a state flow, forward events into a
 * producer channel, toggle a registry flag on start and stop, or attach and detach sticky-header
 * wiring. Any other kind passes the event to a plain callback.
 */
package app.compose.platform

import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl
import fitness.online.app.chat.ui.messages.ChatStickyHeadersManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow

class LifecycleDispatcher(
	val value: Any?,
	val kind: Int,
) : LifecycleEventObserver {

	override fun onStateChanged(
		lifecycleOwner: LifecycleOwner,
		event: Lifecycle.Event,
	) {
		when (kind) {
			0 -> value.let {
				it as AbstractComposeView
				when (event) {
					Lifecycle.Event.ON_DESTROY -> it.c()
					else -> Unit
				}
			}
			// For example, ON_PAUSE stores STARTED, which is the state the lifecycle moves into,
			// not the one it leaves.
			1 -> (value as MutableStateFlow<Lifecycle.State>).value = event.targetState
			2 -> value.let {
				it as ProducerScope<Lifecycle.Event>
				// The event is sent before the channel is closed, so a collector still receives
				// ON_DESTROY as its last element.
				it.trySend(event)
				when (event) {
					Lifecycle.Event.ON_DESTROY -> it.close(null)
					else -> Unit
				}
			}
			3 -> (value as SavedStateRegistryImpl).apply {
				when (event) {
					Lifecycle.Event.ON_START -> h = true
					Lifecycle.Event.ON_STOP -> h = false
					else -> Unit
				}
			}
			4 -> value.let {
				val callback: ChatStickyHeadersManager = it as ChatStickyHeadersManager
				when (event) {
					Lifecycle.Event.ON_CREATE -> {
						callback.recyclerView.addItemDecoration(callback.headersDecoration)
						callback.recyclerView.addOnScrollListener(callback.scrollListener)
						callback.adapter.registerAdapterDataObserver(callback.adapterDataObserver)
					}
					Lifecycle.Event.ON_DESTROY -> {
						// The manager's lifecycleObserver is removed first, and then the three
						// ON_CREATE registrations are undone.
						callback.lifecycleOwner.lifecycle.removeObserver(callback.lifecycleObserver)
						callback.adapter.unregisterAdapterDataObserver(callback.adapterDataObserver)
						callback.recyclerView.removeItemDecoration(callback.headersDecoration)
						callback.recyclerView.removeOnScrollListener(callback.scrollListener)
					}
					else -> Unit
				}
			}
			else -> (value as (Lifecycle.Event) -> Unit).invoke(event)
		}
	}
}
