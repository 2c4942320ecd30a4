package fitness.online.app.mvp

/**
 * Implemented by screens that handle the back press themselves before the host pops them.
 */
interface NavigationController {

    /**
     * Returns true when the screen consumed the back press.
     */
    fun onBackPressed(): Boolean = false
}
