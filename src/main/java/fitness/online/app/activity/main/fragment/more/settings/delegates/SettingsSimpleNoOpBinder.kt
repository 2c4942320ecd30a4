/*
 * Payload binder for simple rows that does nothing, so a Map payload leaves the row's views as
 * they are.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSettingsSimpleBinding

internal val SettingsSimpleNoOpBinder: AdapterDelegateViewBindingViewHolder<SettingsSimpleDelegateItem, ItemSettingsSimpleBinding>.(Map<*, *>) -> Unit = {}
