/*
 * Filter row model holding the selected muscle value as a string and whether a lock icon is shown.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MuscleGroupFilterDelegateItem(
    override val id: String,
    val selectedMuscleValue: String,
    val showLockIcon: Boolean,
) : AdapterDelegateItem
