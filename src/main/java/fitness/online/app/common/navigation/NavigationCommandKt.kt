/*
 * Builds NavigationCommand objects as anonymous implementations. Each one keeps its argument
 * (count, target fragment or predicate) from creation and acts only when execute runs, using the
 * fragment passed in to reach fragment extensions or the host activity.
 */
package fitness.online.app.common.navigation

import androidx.fragment.app.Fragment
import fitness.online.app.util.extensions.popFragments
import fitness.online.app.util.extensions.pushFragment

fun PopFragmentsNavigationCommand(count: Int): NavigationCommand =
    object : NavigationCommand {
        override suspend fun execute(fragment: Fragment) =
            fragment.popFragments(count)
    }

fun BackStackNavigationCommand(): NavigationCommand =
    object : NavigationCommand {
        override suspend fun execute(fragment: Fragment) =
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

fun FinishActivityNavigationCommand(): NavigationCommand =
    object : NavigationCommand {
        override suspend fun execute(fragment: Fragment) =
            fragment.requireActivity().finish()
    }

/**
 * The receiver is the screen that gets pushed, while the fragment given to execute does the
 * pushing. The label this@asNavigationCommand is needed because a plain this inside the object
 * means the command itself.
 */
fun Fragment.asNavigationCommand(): NavigationCommand =
    object : NavigationCommand {
        override suspend fun execute(fragment: Fragment) =
            fragment.pushFragment(this@asNavigationCommand)
    }

fun CloseAllScreensUntil(block: (Fragment) -> Boolean): NavigationCommand =
    object : NavigationCommand {
        override suspend fun execute(fragment: Fragment) =
            fragment.popFragments(block)
    }
