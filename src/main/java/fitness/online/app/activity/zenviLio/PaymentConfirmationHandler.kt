/*
 * Opens the chat with the trainer who authored the given invoice, preset with the client payment
 * confirmation message resource. It posts only this navigation side effect and changes no view
 * state.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Handler for PaymentConfirmation intent.
 */
internal class PaymentConfirmationHandler(
    private val invoice: ServiceInvoice,
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        syntax.postSideEffect(
            Navigation.ShowChatMessenger(
                trainerId = invoice.authorTrainerId,
                messageResId = R.string.payment_confirmation_message_client
            )
        )
    }

}
