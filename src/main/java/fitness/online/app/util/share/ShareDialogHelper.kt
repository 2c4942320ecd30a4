/*
 * Decides whether to offer the share dialog from a stored shown flag and the course's executed
 * exercise count.
 */
package fitness.online.app.util.share

import fitness.online.app.App
import fitness.online.app.core.domain.model.training.course.TrainingCourse

object ShareDialogHelper {

    @JvmStatic
    fun isNeedToShowShareDialog(course: TrainingCourse): Boolean {
        // The first read finds no flag, so it yields null and stores false; the dialog can pass
        // this check only from a later call.
        return ShareDialogPrefsHelper.getIsShown(App.appContext) == false &&
            course.executedExercisesCount >= 3
    }

}
