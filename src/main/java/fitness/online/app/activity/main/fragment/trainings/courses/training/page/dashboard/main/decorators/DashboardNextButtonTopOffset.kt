/*
 * An offset rule that gives the next-button item its offset, but only when the item directly above
 * it is a training day.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class DashboardNextButtonTopOffset(
    override val offset: Int
) : AdapterOffsetRule {
    override fun shouldInterceptForOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Boolean {
        // Both checks must hold, so a next button after any other item type gets no offset from
        // this rule, and neither does one at the list start, where beforeItem is null.
        return targetItem is DashboardNextButtonDelegateItem && beforeItem is TrainingDayDelegateItem
    }
}
