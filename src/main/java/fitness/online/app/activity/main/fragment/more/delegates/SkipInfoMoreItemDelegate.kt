/*
 * Builds the adapter delegate for SkipInfoMoreDelegateItem rows.
 */
package fitness.online.app.activity.main.fragment.more.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMoreSkipInfoBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The lambda is empty, so this code adds no click handling or item data to the
 * ItemMoreSkipInfoBinding view.
 */
fun skipInfoMoreItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SkipInfoMoreDelegateItem, AdapterDelegateItem, ItemMoreSkipInfoBinding> {}
