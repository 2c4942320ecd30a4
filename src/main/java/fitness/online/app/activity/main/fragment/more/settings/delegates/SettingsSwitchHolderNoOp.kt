/*
 * Empty setup step run once per switch holder at creation, so nothing is wired before the first
 * bind.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSettingsSwitchBinding

internal val SettingsSwitchHolderNoOp: AdapterDelegateViewBindingViewHolder<SettingsSwitchDelegateItem, ItemSettingsSwitchBinding>.() -> Unit = {}
