/*
 * An offset rule that gives every measurements-button item a fixed 30dp offset, whatever item
 * comes before it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators

import android.content.res.Resources
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MeasurementsButtonDelegateItem
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class DashboardWidgetButtonOffset : AdapterOffsetRule {
    /**
     * Converts 30dp to pixels from the system display density when the rule is built, truncating
     * toward zero: density 2.75 gives 82.5, stored as 82.
     */
    override val offset: Int = (Resources.getSystem().displayMetrics.density * 30f).toInt()
    override fun shouldInterceptForOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Boolean {
        return targetItem is MeasurementsButtonDelegateItem

    }
}
