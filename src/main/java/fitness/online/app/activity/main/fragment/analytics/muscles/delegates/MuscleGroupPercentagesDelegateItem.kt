/*
 * Holds one muscle-group row: a parent entry, its child entries as title and already-formatted
 * percentage strings, and flags for background and lock display.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MuscleGroupPercentagesDelegateItem(
    override val id: Int,
    val muscleGroup: MusclePercentageItem,
    val muscleGroupChildren: List<MusclePercentageItem>,
    val showBackground: Boolean,
    val showLockIcon: Boolean,
) : AdapterDelegateItem {

    data class MusclePercentageItem(
        val title: String,
        val percentage: String,
    )
}
