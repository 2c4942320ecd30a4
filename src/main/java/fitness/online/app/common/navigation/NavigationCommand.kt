/*
 * Describes one suspending navigation step, run against the fragment it is given.
 */
package fitness.online.app.common.navigation

import androidx.fragment.app.Fragment

fun interface NavigationCommand {
    suspend fun execute(currentFragment: Fragment)
}
