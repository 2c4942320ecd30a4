/*
 * Produces a click listener for day exercise rows where every click asks the presenter to run a
 * MultiViewAction built from the exercise history captured when the listener was created.
 */
package app.course.history

import app.user.ui.MultiViewAction

import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentPresenter
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.recycler.item.ClickListener

fun CourseHistoryFragmentPresenter.onDayItemClickListener(exerciseHistory: CourseHistoryExercise): ClickListener<DayExerciseDto> {
    return object : ClickListener<DayExerciseDto> {
        /**
         * The clicked item is ignored, so the action carries only the captured history and the
         * presenter itself.
         */
        override fun onClick(item: DayExerciseDto) {
            // 13 selects which view action MultiViewAction runs
            runViewAction(MultiViewAction(13, exerciseHistory,this@onDayItemClickListener))
        }
    }
}
