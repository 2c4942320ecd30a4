/*
 * Holds a view's four padding values as a plain value type that is compared by content.
 */
package fitness.online.app.util.extensions

data class InitialViewPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
