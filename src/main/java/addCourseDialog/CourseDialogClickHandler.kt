/*
 * Turns a dialog callback into a view-model action for the add-course screen: kind 0 dispatches
 * the close-confirmed action, and every other kind, negative values included, dispatches the
 * close-cancelled one.
 */
package addCourseDialog

import android.content.DialogInterface
import fitness.online.app.activity.addCourse.Action
import fitness.online.app.activity.addCourse.AddCourseFromShareContent

class CourseDialogClickHandler(
    val screen: AddCourseFromShareContent,
    val kind: Int
) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                screen.viewModel.dispatchAction(
                    Action.CloseDialogConfirmed
                )
            }
            else -> {
                screen.viewModel.dispatchAction(
                    Action.CloseDialogCancelled
                )
            }
        }
    }
}
