package fitness.online.app.activity.main.fragment.invoices.adapter

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemFinancesStatBinding
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate

fun paidInvoiceDelegate(
    priceFormatter: PriceFormatterWithLocale
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The kopeck count is converted to BigDecimal unscaled, so 12345 kopecks reaches the formatter
    // as 12345.
    val bindAction: AdapterDelegateViewBindingViewHolder<PaidInvoiceDelegateItem, ItemFinancesStatBinding>.() -> Unit = {
        priceFormatter(item.amount.amountKopecks.toBigDecimal())
    }
    return adapterDelegateViewBinding<PaidInvoiceDelegateItem, AdapterDelegateItem, ItemFinancesStatBinding>(
        ::inflateDelegate,
        { item, _, _ -> item is PaidInvoiceDelegateItem },
        { parent -> LayoutInflater.from(parent.context) }
    ) {
        // Empty payloads mean a full bind; otherwise only the first Map payload is looked at.
        bind { payloads ->
            if (payloads.isEmpty()) {
                bindAction()
            } else {
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let {
                    // Partial payload updates need no rebinding
                }
            }
        }
    }
}
