/*
 * Adapter item for one paid amount, identified by a random UUID made per instance.
 */
package fitness.online.app.activity.main.fragment.invoices.adapter

import fitness.online.app.core.domain.model.invoice.PaidInvoiceAmount
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.util.UUID

data class PaidInvoiceDelegateItem(
    val amount: PaidInvoiceAmount
) : AdapterDelegateItem {
    /**
     * Declared outside the constructor, so data-class equality ignores it.
     */
    private val uuid: String = UUID.randomUUID().toString()

    override val id: Any get() = uuid
}
