/*
 * Builds a list adapter delegate that shows a UiKitButtonDelegateItem as a button with its text,
 * fill style and enabled state, and passes clicks on as the item's id.
 */
package fitness.online.app.common.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemUikitButtonBinding
import fitness.online.app.uiKit.utils.extensions.setFillStyle
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * ID lets each screen use its own id type, so onClicked gets that type without a cast.
 */
fun <ID: UiKitButtonId> uiKitButtonDelegate(
    onClicked: (id: ID) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<UiKitButtonDelegateItem<ID>, ItemUikitButtonBinding> {
        // The button shows the item's text, style and state, and reports only the item's id.
        with(binding.button) {
            text = item.text.getString(context)
            setFillStyle(item.style)
            isEnabled = item.isEnabled
            setOnClickListener { onClicked(item.id) }
        }
    }
