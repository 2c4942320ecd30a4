/*
 * An offset rule that gives only the list's first item its configured offset and skips every other
 * item.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.decorators

import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class DashboardListTopOffset(
    override val offset: Int
) : AdapterOffsetRule {
    override fun shouldInterceptForOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Boolean {
        // A null beforeItem marks the top of the list; the target's type and isLastItem play no
        // part in the decision.
        return beforeItem == null
    }
}
