package fitness.online.app.activity.byEmail.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import fitness.online.app.R

/**
 * The next screen of the sign-in flow replaces this one in the same container, as the login
 * screen opens its next screens; back returns here.
 */
fun Fragment.openNextLoginFlowScreen(next: Fragment) {
    parentFragmentManager.commit {
        setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
        replace(id, next, next::class.java.simpleName)
        addToBackStack(next::class.java.simpleName)
    }
}
