/*
 * Builds the adapter delegate for ButtonTextGreenDelegateItem: block attaches a click listener to
 * the root view, and bind sets the item's text and icon resources on that same root view.
 */
@file:JvmName("ButtonTextGreenItemDelegateKt")

package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemListButtonTextGreenBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Интеграция [ItemListButtonTextGreenBinding] с аддаптером
 */
fun buttonTextGreenItemDelegate(
    onClick: () -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<ButtonTextGreenDelegateItem, ItemListButtonTextGreenBinding>(
        block = {
            binding.root.setOnClickListener {
                // The listener reads no item data, so every row shown by this delegate calls the
                // same callback.
                onClick()
            }
        },
        bind = {
            binding.root.setText(item.textId)
            binding.root.setIconResource(item.iconId)
        }
    )
