/*
 * Navigation side effects; CloseScreen is posted once a payment method is added.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

sealed interface Navigation : SideEffect {
    data object CloseScreen : Navigation
}
