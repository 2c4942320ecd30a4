/*
 * Supplies the factory that builds an ItemSettingsSimpleBinding for each new simple settings row.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemSettingsSimpleBinding
import fitness.online.app.util.viewbinding.inflate

/**
 * Given the inflater and parent, it calls the shared inflate helper with the binding class and
 * false.
 */
internal val SettingsSimpleInflater: (LayoutInflater, ViewGroup) -> ItemSettingsSimpleBinding = { inflater, parent ->
    inflate(ItemSettingsSimpleBinding::class, inflater, parent, false)
}
