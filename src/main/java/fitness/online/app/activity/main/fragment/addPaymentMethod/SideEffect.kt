/*
 * Common parent of the one-off events the view model posts to the screen.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

sealed interface SideEffect
