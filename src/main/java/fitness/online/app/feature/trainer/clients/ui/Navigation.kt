/*
 * Navigation targets delivered as side effects; opening the payment confirmation chat needs the
 * client id.
 */
package fitness.online.app.feature.trainer.clients.ui

internal sealed interface Navigation : SideEffect {
    data object OpenTraining : Navigation
    data class OpenPaymentConfirmationChat(val clientId: Long) : Navigation
}
