/*
 * Builds an adapter delegate that renders ExchangeDataSourceDelegateItem rows inside a list of
 * mixed AdapterDelegateItem entries. The block lambda attaches the click handler, and bind copies
 * the item's icon, name and description into the row binding.
 */
package fitness.online.app.activity.main.fragment.transferData.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemExchangeDataSourceBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun exchangeDataSourceItemDelegate(
    onItemClicked: (ExchangeDataSourceDelegateItem) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<ExchangeDataSourceDelegateItem, AdapterDelegateItem, ItemExchangeDataSourceBinding>(
        block = {
            binding.root.setOnClickListener { onItemClicked(item) }
        },
        bind = {
            binding.icon.setImageResource(item.sourceIconRes)
            binding.name.text = item.sourceName
            binding.description.text = item.sourceDescription
            binding.description.visibility = if (item.sourceDescription == null) View.GONE else View.VISIBLE
        },
    )
