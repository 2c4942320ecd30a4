/*
 * Forwards events from the course handbook selection screen to its view model as actions. Code 0
 * turns a clicked handbook item into a category click, and any other code turns a string into a
 * comment text change.
 */
package app.handbook.courses

import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Action
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem

class CourseHandbookItemClickHandler(
    private val fragment: SelectCourseHandbookItemFragment,
    private val which: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) = when (which) {
        0 -> fragment.viewModel.dispatchAction(
            Action.CategoryItemClicked(
                p1 as HandbookGeneralDelegateItem
            )
        )

        else -> fragment.viewModel.dispatchAction(Action.OnCommentTextChanged(p1 as String))
    }
}
