/*
 * Opens the recommend screen for one exercise of the day being edited, identified by its position
 * in the shared edit-day copy.
 */
package app.callbacks3

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class OpenRecommendViewAction(val exercise: DayExerciseDto, val dayId: Long, val ct: HandbookExerciseType)
    : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        (view as DayExercisesFragmentContract.View).run {
            // `indexOf` gives -1 when the exercise is absent from a non-null list, and that -1 is
            // passed through. The value 0 is used only when the edit day or its exercise list is
            // null.
            openRecommendFragment(EditDayHelper.INSTANCE_HOLDER.instance.editTrainingDay?.exercises?.indexOf(exercise) ?: 0, dayId, ct)
        }
    }
}
