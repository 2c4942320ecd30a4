/*
 * Empty sealed marker type whose direct implementations must share this package and module.
 */
package fitness.online.app.activity.main.fragment.handbook.product

sealed interface SideEffect {

}
