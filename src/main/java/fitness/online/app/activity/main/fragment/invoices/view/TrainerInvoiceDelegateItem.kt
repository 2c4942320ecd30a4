/*
 * One trainer invoice row: the invoice, the user it was issued to (which may be null), and the
 * resolved status string and color resource ids, keyed by the invoice id.
 */
package fitness.online.app.activity.main.fragment.invoices.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TrainerInvoiceDelegateItem(
	val invoice: ServiceInvoice,
	val invoiceUser: UserCore?,
	@StringRes
	val invoiceStatusText: Int,
	@ColorRes
	val invoiceStatusTextColor: Int,
) : AdapterDelegateItem {

	override val id: Long = invoice.invoiceId
}
