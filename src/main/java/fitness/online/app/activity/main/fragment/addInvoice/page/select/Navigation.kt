/*
 * Side effects that move to another screen, carrying the current user's id.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

sealed interface Navigation: SideEffect {
    data class OpenZenteLorScreen(val currentUserId: Long) : Navigation
}
