/*
 * Dialog button listener whose response is set by a type code. Codes 1 and 4 dismiss the dialog.
 * Codes 6 and 7 call the empty ignoreClick directly. Codes 0, 2, 3, 5, 8 and 9 call ignoreClick
 * inside a with block on the named fragment. Any other code throws NullPointerException.
 * DayExercisesViewAction passes code 7 as the second listener of its dialogs.
 */
package app.callbacks3

import android.content.DialogInterface

import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment

class DayExercisesDialogClickListener(private val type: Int) : DialogInterface.OnClickListener {

    /**
     * The body is empty, so a click routed here leaves the dialog as it is.
     */
    private fun ignoreClick(di: DialogInterface, which: Int) {

    }

    override fun onClick(di: DialogInterface, which: Int) {
        // The which argument never picks the branch; only the type code does.
        when (type) {
            0 -> {
                with(DayExercisesFragment) { ignoreClick(di, which) }
            }
            1 -> {
                with(MeasurementDetailsFragment) { di.dismiss() }
            }
            2 -> {
                with(EditMeasurementFragment) { ignoreClick(di, which) }
            }
            3 -> {
                with(MyTrainingCoursesFragment) { ignoreClick(di, which) }
            }
            4 -> {
                di.dismiss()
            }
            5 -> {
                with(EditPostFragment) { ignoreClick(di, which) }
            }
            6 -> {
                ignoreClick(di, which)
            }
            7 -> {
                ignoreClick(di, which)
            }
            8 -> {
                with(TrainingPharmacyFragment) { ignoreClick(di, which) }
            }
            9 -> {
                with(TrainingSportFoodFragment) { ignoreClick(di, which) }
            }
            else -> throw NullPointerException()
        }

    }
}
