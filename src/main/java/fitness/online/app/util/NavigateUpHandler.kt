package fitness.online.app.util

/**
 * A screen that handles the toolbar's up button itself instead of leaving it to its activity.
 */
interface NavigateUpHandler {
    fun handleNavigateUp()
}
