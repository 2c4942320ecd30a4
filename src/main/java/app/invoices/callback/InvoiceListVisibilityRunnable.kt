/*
 * Shows or hides the paid-invoices list of the trainer invoice bottom bar when run, as chosen by
 * the type code.
 */
package app.invoices.callback

import android.view.View

import fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceListBottomBarView

class InvoiceListVisibilityRunnable(
    val view: TrainerInvoiceListBottomBarView,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> view.binding.rvPaidInvoices.visibility = View.VISIBLE
            else -> {
                // Hiding also resets the bar's vertical offset to zero.
                view.binding.rvPaidInvoices.visibility = View.GONE
                view.binding.root.translationY = 0f
            }
        }
    }
}
