package fitness.online.app.mvp

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import fitness.online.app.util.exception.ErrorShower

/**
 * Base of the app's screens. With a layout id the view is inflated from it; without one the
 * subclass creates its own view.
 */
abstract class BaseMaterialFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Shows the error on this screen's activity; nothing happens once the fragment is detached.
     */
    fun showError(errorShower: ErrorShower, error: Throwable) {
        errorShower.showError(activity, error)
    }

    /**
     * Whether this screen consumed a back press forwarded by its parent; by default it does not.
     */
    open fun isBackHandled(): Boolean = false

    /**
     * Rebuilds the host's options menu, so menu callbacks run again for this screen.
     */
    fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Runs the action only while this screen has a view, so callbacks that may arrive before the
     * view is created or after it is destroyed do nothing.
     */
    fun runWithViewSafe(action: () -> Unit) {
        if (view != null) action()
    }
}
