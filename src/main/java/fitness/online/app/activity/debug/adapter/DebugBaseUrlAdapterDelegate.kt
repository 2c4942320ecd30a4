/*
 * Binds each DebugBaseUrlDelegateItem to a radio button showing the base URL's enum name and the
 * item's checked state, and reports clicks through onChecked. The delegate keeps no selection of
 * its own, so the checked state comes only from the items.
 */
package fitness.online.app.activity.debug.adapter

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.core.network.api.environment.AppBaseUrl
import fitness.online.app.databinding.ItemDebugBaseUrlBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

@SuppressLint("SetTextI18n")
internal fun debugBaseUrlAdapterDelegate(
    onChecked: (AppBaseUrl) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<DebugBaseUrlDelegateItem, AdapterDelegateItem, ItemDebugBaseUrlBinding> {
        val url = item.baseUrl
        binding.rbMode.text = url.name
        // The view is reused, so isChecked is set on every bind to clear state left by the
        // previous item.
        binding.rbMode.isChecked = item.isChecked
        binding.rbMode.setOnClickListener {
            onChecked(item.baseUrl)
        }
    }
