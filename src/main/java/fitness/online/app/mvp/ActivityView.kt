package fitness.online.app.mvp

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavTransactionOptions

/**
 * An activity that hosts the app's screens in a fragment stack. Fragments navigate through it
 * (see util/extensions/FragmentExtensions); a null [FragNavTransactionOptions] runs the
 * transaction with the host's default animations.
 */
interface ActivityView : MvpView {

    /**
     * Puts [fragment] on top of the current stack.
     */
    fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?)

    /**
     * Removes the top fragment of the current stack.
     */
    fun popFragment(options: FragNavTransactionOptions?)

    /**
     * Removes the [depth] top fragments of the current stack at once.
     */
    fun popFragments(depth: Int)

    /**
     * Rebuilds the main action bar (title, back button, menu) for the fragment now on top.
     */
    fun updateMainActionBar()

    /**
     * Asks a guest to sign in before an action that needs an account.
     */
    fun showLoginDialog()
}
