package fitness.online.app.activity.login.social_facades

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Runs the given callback whenever its FragmentManager reports any fragment destroyed; the
 * callback must check which fragment it was.
 */
internal class LifecycleCallback(val callback: () -> Unit) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        callback.invoke()
    }
}
