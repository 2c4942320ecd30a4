package fitness.online.app.util

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the components that wait for the sign-in step to be passed (by a successful login);
 * GuestAccountFlagRepository tells them in registration order.
 */
class SkipHelper {

    fun interface Listener {
        fun onSkipped()
    }

    val listeners: MutableSet<Listener> = CopyOnWriteArraySet()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
