package fitness.online.app.common.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemUikitButtonBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * ID should match the items' type parameter so the callback gets that typed id.
 */
fun <ID: UiKitButtonId> uiKitButtonDelegate(
    onClicked: (id: ID) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<UiKitButtonDelegateItem<ID>, ItemUikitButtonBinding> {
        // The whole root is clickable, and only the item's id is reported.
        binding.root.setOnClickListener {
            onClicked(item.id)
        }
    }
