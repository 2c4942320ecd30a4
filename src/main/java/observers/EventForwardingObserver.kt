package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Forwards every lifecycle event of the observed owner to [action]. */
class EventForwardingObserver(
    @JvmField val action: (Lifecycle.Event) -> Unit,
    @JvmField val kind: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        action(event)
    }
}
