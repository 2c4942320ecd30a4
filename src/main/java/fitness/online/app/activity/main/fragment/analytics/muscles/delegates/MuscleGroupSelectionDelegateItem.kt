/*
 * Holds one selectable muscle row for a list adapter: its id, muscle number, label and checked
 * state.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MuscleGroupSelectionDelegateItem(
    override val id: String,
    val muscleId: Int,
    val title: String,
    val isSelected: Boolean
) : AdapterDelegateItem {
    override fun getChangePayload(item: AdapterDelegateItem): Map<String, Any>? = super.getChangePayload(item)

}
