package fitness.online.app.util.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Posts [action] to the view's queue and skips it if, by then, [owner] is destroyed or, for a
 * fragment, its view is gone.
 */
fun View.postSafe(owner: LifecycleOwner, action: () -> Unit) {
    post { if (owner.isAlive()) action() }
}

fun View.postDelayedSafe(owner: LifecycleOwner, delayMillis: Long, action: () -> Unit) {
    postDelayed({ if (owner.isAlive()) action() }, delayMillis)
}

private fun LifecycleOwner.isAlive(): Boolean =
    lifecycle.currentState != Lifecycle.State.DESTROYED && (this !is Fragment || view != null)
