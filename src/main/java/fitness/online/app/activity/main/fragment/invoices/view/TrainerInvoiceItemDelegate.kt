/*
 * Builds the adapter delegate that draws TrainerInvoiceDelegateItem rows with ItemOrderBinding.
 * Clicking the row reports the issued user's id. Binding fills the date, user name, invoice
 * number, status, price and service name from the item and then calls onItemBind with the invoice.
 */
package fitness.online.app.activity.main.fragment.invoices.view

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.databinding.ItemOrderBinding
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The price is formatted by the given PriceFormatterWithLocale from the invoice price and currency
 * code.
 */
internal fun trainerInvoiceItemDelegate(
	onUserClicked: (userId: Long) -> Unit,
	onItemBind: (invoice: ServiceInvoice) -> Unit,
	priceFormatterWithLocale: PriceFormatterWithLocale,
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<TrainerInvoiceDelegateItem, ItemOrderBinding>(
	block = {
		binding.root.setOnClickListener {
			// When the invoice has no user, 0 is passed as the user id.
			onUserClicked(item.invoiceUser?.userId ?: 0)
		}
	},
	bind = {
		// The invoice is dated by its creation; its client, number, service, status and price.
		binding.date.text = android.text.format.DateFormat.getMediumDateFormat(context).format(java.util.Date(item.invoice.createdAt.toEpochMilli()))
		binding.row.location.text = item.invoiceUser?.let { fitness.online.app.util.user.UserNameFormatter().format(it) }
		binding.row.scheduleId.text = context.getString(R.string.tr_order, item.invoice.invoiceNumber)
		binding.row.status.text = context.getString(item.invoiceStatusText)
		binding.row.status.setTextColor(context.getColor(item.invoiceStatusTextColor))
		binding.row.sum.text = priceFormatterWithLocale.formatPriceWithDecimal(item.invoice.price.price, item.invoice.price.currencyCode)
		binding.row.invoiceType.text = item.invoice.serviceName
		onItemBind(item.invoice)
	},
)
