/*
 * An offset rule that spaces consecutive training-day items apart, so a gap appears between days
 * but not above the first day of a run.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class DashboardTrainingDayMiddleOffset(
    override val offset: Int
) : AdapterOffsetRule {
    override fun shouldInterceptForOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Boolean {
        // The first day in a run fails the beforeItem check, so three days in a row get the offset
        // twice.
        return targetItem is TrainingDayDelegateItem && beforeItem is TrainingDayDelegateItem
    }
}
