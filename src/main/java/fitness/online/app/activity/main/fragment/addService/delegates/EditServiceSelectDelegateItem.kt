/*
 * Describes one selectable service-type row. When compared with its replacement, it reports only a
 * changed selection or icon in a keyed map, which the row delegate reads back through the
 * companion getters for a partial rebind.
 */
package fitness.online.app.activity.main.fragment.addService.delegates

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class EditServiceSelectDelegateItem(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val isSelected: Boolean,
    val iconResId: Int,
    val type: TrainerServiceType
) : AdapterDelegateItem {
    companion object {
        fun getIsSelectedPayloadValue(payloads: Map<String, Any>): Boolean? {
            return payloads[IS_SELECTED_KEY] as? Boolean
        }

        fun getIconResIdPayloadValue(payloads: Map<String, Any>): Int? {
            return payloads[ICON_RES_ID_KEY] as? Int
        }

        private const val IS_SELECTED_KEY = "is_selected"
        private const val ICON_RES_ID_KEY = "icon_res_id_key"
    }

    /**
     * Returns null for an item of another class or when neither field differs; for example, only
     * isSelected going from false to true yields a map holding just is_selected=true.
     */
    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? {

        if (newItem !is EditServiceSelectDelegateItem) return null

        return mutableMapOf<String, Any>().apply {

            if (isSelected != newItem.isSelected) {
                put(IS_SELECTED_KEY, newItem.isSelected)
            }

            if (iconResId != newItem.iconResId) {
                put(ICON_RES_ID_KEY, newItem.iconResId)
            }

        }.takeIf { it.isNotEmpty() }
    }
}
