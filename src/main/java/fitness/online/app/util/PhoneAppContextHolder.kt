/*
 * Callers change the app context state only by dispatching reasons and read it through
 * requireContext. Writes take a lock, while the volatile field lets reads skip it.
 */
package fitness.online.app.util

import android.content.Context
import fitness.online.app.util.appcontext.AppContextReducer
import fitness.online.app.util.appcontext.AppContextState
import fitness.online.app.util.appcontext.ContextChangedReason

/**
 * Holds the app context state; each [ContextChangedReason] rebuilds it through [AppContextReducer].
 * ContextChangedReason.AppCreated must be dispatched first.
 */
class PhoneAppContextHolder : AppContextHolder {

    private val reducer = AppContextReducer()
    private val lock = Any()

    @Volatile
    private var state: AppContextState? = null

    fun dispatchChange(reason: ContextChangedReason) {
        synchronized(lock) {
            // The reducer gets the previous state, which is null before the first dispatch. The
            // lock stops two dispatches from reducing the same old state, which would lose one
            // change.
            state = reducer.reduce(state, reason)
        }
    }

    /**
     * Throws IllegalStateException until some dispatch has set a state.
     */
    override fun requireContext(): Context =
        checkNotNull(state) { "App context is not set: ContextChangedReason.AppCreated was not dispatched" }.context
}
