/*
 * Side effects that ask for navigation: add order, payment methods, or one user's details.
 */
package fitness.online.app.activity.main.fragment.invoices

sealed interface Navigation: SideEffect {
    data object OpenAddOrder: Navigation
    data object OpenPaymentMethods: Navigation
    data class OpenUserDetails(val userId: Long): Navigation
}
