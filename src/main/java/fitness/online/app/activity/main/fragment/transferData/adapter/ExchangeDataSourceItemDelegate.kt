package fitness.online.app.activity.main.fragment.transferData.adapter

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
        bind = {},
    )
