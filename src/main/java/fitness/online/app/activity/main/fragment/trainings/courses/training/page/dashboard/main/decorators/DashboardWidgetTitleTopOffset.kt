/*
 * An offset rule that gives every dashboard-title item a fixed 12dp offset, regardless of its
 * neighbours.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators

import android.content.res.Resources
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleDelegateItem
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class DashboardWidgetTitleTopOffset : AdapterOffsetRule {
    /**
     * System density times 12, truncated toward zero: density 1.5 gives 18 px, and density 2.625
     * gives 31.5, stored as 31.
     */
    override val offset: Int = (12 * Resources.getSystem().displayMetrics.density).toInt()
    override fun shouldInterceptForOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Boolean {
        return  targetItem is DashboardTitleDelegateItem
    }
}
