/*
 * Chooses, on each bind call, between the full bind and the payload path for a simple row. The
 * delegate builds it with its bind action and its holder.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemSettingsSimpleBinding

internal class SettingsSimplePayloadHandler(
    private val action: AdapterDelegateViewBindingViewHolder<SettingsSimpleDelegateItem, ItemSettingsSimpleBinding>.() -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<SettingsSimpleDelegateItem, ItemSettingsSimpleBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(payloadList: List<Any>) {
        // An empty payload list means a full rebind, so the stored action runs on the holder.
        if (payloadList.isEmpty()) {
            action(holder)
        } else {
            // Only the first Map payload is passed on, and other payloads are dropped. With ["x",
            // mapOf(1 to 2)] the map goes to the no-op binder, and with ["x"] nothing runs.
            payloadList
                .filterIsInstance<Map<*, *>>()
                .firstOrNull()
                ?.let { SettingsSimpleNoOpBinder(holder, it) }
        }
    }
}
