/*
 * Payload binder for switch rows that does nothing, so a Map payload leaves the row's switch as it
 * is.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSettingsSwitchBinding

internal val SettingsSwitchNoOpBinder: AdapterDelegateViewBindingViewHolder<SettingsSwitchDelegateItem, ItemSettingsSwitchBinding>.(Map<*, *>) -> Unit = {}
