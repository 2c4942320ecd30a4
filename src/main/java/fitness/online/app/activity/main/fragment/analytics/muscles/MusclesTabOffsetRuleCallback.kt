/*
 * Chooses the top spacing above each muscles-tab list item from the item type, the item before it
 * and the current pie chart type. Values are dp converted to pixels with the system display
 * density.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import android.content.res.Resources
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MultilevelPieChartDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupFilterDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupPercentagesDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesViewTypeSelectionDelegateItem
import fitness.online.app.recycler.decoration.AdapterTopOffsetRuleCallback
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class MusclesTabOffsetRuleCallback(
    private val getPieChartType: () -> MusclePieChartType
) : AdapterTopOffsetRuleCallback {
    /**
     * The branches are checked in order and the first match wins. For example, a filter item
     * directly after a pie chart item gets 4 dp, not null, because the filter rule comes first.
     */
    override fun getTopOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Int? {
        val displayMetrics = Resources.getSystem().displayMetrics
        return when {
            // Two consecutive percentage rows get only 10 dp in STANDARD chart mode. With a
            // density of 2.75, that is 27.5, truncated to 27 px.
            getPieChartType() == MusclePieChartType.STANDARD
                    && beforeItem is MuscleGroupPercentagesDelegateItem
                    && targetItem is MuscleGroupPercentagesDelegateItem -> (10 * displayMetrics.density).toInt()
            // Headers and view-type selectors get null whatever came before them, except under the
            // percentage rule above, which they can never match.
            targetItem is MusclesHeaderDelegateItem || targetItem is MusclesViewTypeSelectionDelegateItem -> null
            beforeItem is MuscleGroupFilterDelegateItem || targetItem is MuscleGroupFilterDelegateItem -> (4 * displayMetrics.density).toInt()
            beforeItem is MultilevelPieChartDelegateItem || targetItem is MultilevelPieChartDelegateItem -> null
            else -> (20 * displayMetrics.density).toInt()
        }
    }

}
