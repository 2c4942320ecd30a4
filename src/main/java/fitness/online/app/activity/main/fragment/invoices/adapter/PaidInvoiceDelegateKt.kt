/*
 * Builds a view-binding adapter delegate that shows a PaidInvoiceDelegateItem as one price row,
 * formatted with the item's currency code. It inflates ItemFinancesStatBinding without attaching
 * it to the parent and claims only items of that type.
 */
package fitness.online.app.activity.main.fragment.invoices.adapter

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemFinancesStatBinding
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun paidInvoiceDelegate(
    priceFormatter: PriceFormatterWithLocale
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The paid sum in one currency.
    val bindAction: AdapterDelegateViewBindingViewHolder<PaidInvoiceDelegateItem, ItemFinancesStatBinding>.() -> Unit = {
        binding.amount.text = priceFormatter.formatPriceWithDecimal(item.amount.amount, item.amount.currencyCode)
    }
    return adapterDelegateViewBinding<PaidInvoiceDelegateItem, AdapterDelegateItem, ItemFinancesStatBinding>(
        { inflater, parent -> ItemFinancesStatBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is PaidInvoiceDelegateItem },
        { parent -> LayoutInflater.from(parent.context) }
    ) {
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
