/*
 * Builds a list adapter delegate for ShareInfoStatsUserDelegateItem rows, binding each one to
 * ItemShareInfoStatsUserBinding and showing the item's userName in the name view.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemShareInfoStatsUserBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun shareInfoStatsUserDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<ShareInfoStatsUserDelegateItem, ItemShareInfoStatsUserBinding> {
        // Only the name text is set here; no other view in the binding is touched.
        binding.name.text = item.userName
    }
