/*
 * Routes each bind call for a switch row to the full bind or the payload path. The delegate builds
 * it with its full-bind action and its holder.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSettingsSwitchBinding

internal class SettingsSwitchPayloadHandler(
    private val action: AdapterDelegateViewBindingViewHolder<SettingsSwitchDelegateItem, ItemSettingsSwitchBinding>.() -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<SettingsSwitchDelegateItem, ItemSettingsSwitchBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(payloadList: List<Any>) {
        // With no payloads the whole row is rebound, including the listener detach and reattach.
        if (payloadList.isEmpty()) {
            action(holder)
        } else {
            // Only the first Map among the payloads reaches the no-op binder. A list holding no
            // Map, such as [1], does nothing.
            payloadList
                .filterIsInstance<Map<*, *>>()
                .firstOrNull()
                ?.let { SettingsSwitchNoOpBinder(holder, it) }
        }
    }
}
