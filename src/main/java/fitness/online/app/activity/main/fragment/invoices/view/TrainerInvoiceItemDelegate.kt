package fitness.online.app.activity.main.fragment.invoices.view

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.databinding.ItemOrderBinding
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

internal fun trainerInvoiceItemDelegate(
	onUserClicked: (userId: Long) -> Unit,
	onItemBind: (invoice: ServiceInvoice) -> Unit,
	priceFormatterWithLocale: PriceFormatterWithLocale,
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<TrainerInvoiceDelegateItem, ItemOrderBinding>(
	block = {
		binding.root.setOnClickListener {
			// When no user is attached, 0 is passed, so the callback must treat 0 as "no user".
			onUserClicked(item.invoiceUser?.id ?: 0)
		}
	},
	bind = {
		binding.date.text = if (item.invoice.statusChangedAt > 0) {
			// A positive statusChangedAt is shown as the payment date; zero or negative falls back
			// to the creation date.
			item.invoice.statusChangedAt.formatPayDate(context)
		} else {
			item.invoice.createdAt.formatPayCreationDate(context)
		}
		binding.row.location.text = item.invoice.city
		binding.row.scheduleId.text = context.getString(R.string.tr_order, "HTL-${item.invoice.orderId}")
		binding.row.status.text = context.getString(item.invoiceStatusText)
		binding.row.status.setTextColor(context.getColor(item.invoiceStatusTextColor))
		binding.row.sum.text = priceFormatterWithLocale.formatPrice(item.invoice.sum)
		binding.row.invoiceType.setText(if (item.invoice.isBasic) R.string.basic_subscription else R.string.order_subscription)
		onItemBind(item.invoice)
	},
)
