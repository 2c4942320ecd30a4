/*
 * Turns callbacks from the trainer invoice list into view-model actions. By mode, it forwards
 * either a user click or the fact that an invoice is shown in the list.
 */
package app.invoices.callbacks

import fitness.online.app.activity.main.fragment.invoices.Action
import fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment
import fitness.online.app.core.domain.model.invoice.ServiceInvoice

@Suppress("KotlinFunctionalExpressionCanBeConvertedToTrait")
class InvoiceListClickHandler(private val fragment: TrainerInvoiceListFragment, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (mode) {
            // mode 0 receives a user id, every other mode an invoice
            0 -> {
                // A null or non-Long argument makes the cast throw, so no action is dispatched.
                fragment.viewModel.dispatchAction(Action.UserClicked(it as Long))
            }
            else -> {
                // The same applies here: anything other than a ServiceInvoice throws before
                // dispatch.
                fragment.viewModel.dispatchAction(Action.InvoiceIsShownInList(it as ServiceInvoice))
            }
        }
    }

}
