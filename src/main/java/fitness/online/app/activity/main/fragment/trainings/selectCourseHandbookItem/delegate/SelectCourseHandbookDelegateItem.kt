/*
 * Holds a selectable handbook row and builds its selection-only update payload.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SelectCourseHandbookDelegateItem(
    override val id: Long,
    val name: String,
    val imageUrl: String,
    val isSelected: Boolean
)
    : AdapterDelegateItem {

    /**
     * Returns {select_state=new value} when isSelected differs, and null otherwise or for another
     * item type; e.g. false to true gives {select_state=true}, but a change to the name alone
     * gives null.
     */
    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? {
        return (newItem as? SelectCourseHandbookDelegateItem)?.let {
            // Only the selection state is delivered as a partial update
            buildMap<String, Any> {
                if (isSelected != it.isSelected) {
                    put("select_state", it.isSelected)
                }
            }.takeIf { payload -> payload.isNotEmpty() }
        }
    }

    companion object {
        /**
         * Reads that key back; a missing or non-Boolean value gives null.
         */
        inline fun getSelectStatePayloadValue(payloads: Map<String, Any>): Boolean? =
            payloads["select_state"] as? Boolean
    }
}
