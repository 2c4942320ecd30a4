/*
 * Serves the course list's single-argument callbacks, one per mode, each casting the payload to
 * the type its callback expects. Button data opens template selection or course creation. A Long
 * course id is reported as viewed, has its invoice info requested or is shared, and a course item
 * leads to deletion after confirmation. Results either go through the fragment's view model or
 * open a screen or dialog straight from the fragment.
 */
package zenvilio

import android.os.Bundle
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.CreateTrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment
import fitness.online.app.activity.zenviLio.Action
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.pushFragment
import app.callbacks3.DayExercisesDialogClickListener

// mode selects which list callback of the fragment this instance serves
class MyTrainingCoursesClickHandler constructor(
    val fragment: MyTrainingCoursesFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (mode) {
            0 -> {
                // Button types other than training and create are silently ignored.
                when ((payload as ButtonData).type) {
                    ButtonData.ButtonType.ACTION_TRAINING -> {
                        fragment.pushFragment(
                            SelectTemplateFragment.newInstance(
                                false
                            )
                        )
                    }
                    ButtonData.ButtonType.ACTION_CREATE -> {
                        // CreateTrainingFragment receives an empty Bundle as its arguments rather
                        // than none.
                        fragment.pushFragment(CreateTrainingFragment().apply {
                            setArguments(Bundle())
                        })
                    }
                    else -> {}
                }
            }
            1 -> {
                val courseHistory = payload as Long
                fragment.viewModel.dispatchAction(Action.OnCourseViewed(courseHistory))
            }
            2 -> {
                val item = payload as TrainingCourseDelegateItem
                // Only deletable items get the confirm dialog, whose positive button deletes by
                // item.id through DeleteCourseClickListener. Its negative button gets a
                // DayExercisesDialogClickListener built with 3. Non-deletable items only see an
                // explanatory dialog.
                if (item.deletable) {
                    DialogHelper.showConfirmDialog(
                        activity = fragment.requireActivity(),
                        title = fragment.getString(R.string.attention),
                        message = fragment.getString(R.string.alert_delete_course),
                        onPositiveListener = DeleteCourseClickListener(
                            fragment,
                            item.id
                        ),
                        onNegativeListener = DayExercisesDialogClickListener(3)
                    )
                } else {
                    DialogHelper.showDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.attention),
                        fragment.getString(R.string.alert_unable_delete_program)
                    )
                }
            }
            3 -> {
                fragment.viewModel.dispatchAction(Action.OnInvoiceInfoClick(payload as Long))
            }
            else -> {
                // Any mode not matched above, negative ones included, lands here and shows the
                // share sheet for the Long payload via the fragment's child fragment manager.
                ShareCourseBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    payload as Long,
                    false
                )
            }
        }
    }
}
