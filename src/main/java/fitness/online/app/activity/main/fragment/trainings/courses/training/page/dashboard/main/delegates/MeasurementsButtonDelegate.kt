/*
 * Builds the list delegate for the open-measurements button row, binding ItemButtonBinding to
 * MeasurementsButtonDelegateItem and calling onClick when the button is tapped.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemButtonBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * bind is empty, so the item's textUi and buttonStyle are not applied here.
 */
fun measurementsButtonDelegate(
    onClick: () -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MeasurementsButtonDelegateItem, ItemButtonBinding>(
        block = {
            binding.button.setOnClickListener { onClick() }
        },
        bind = {}
    )
