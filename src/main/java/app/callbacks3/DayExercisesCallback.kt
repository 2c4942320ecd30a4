/*
 * Maps the steps of loading one training day's exercises onto a single callback whose `kind` picks
 * the step. Kinds 1 and 2 return a value for the next stage: kind 1 returns the chain data, and
 * kind 2 returns its item list. Kinds 0, 3, 4 and every other kind act on `presenter` and return
 * Unit. Through `presenter` they share state: `isManualRefresh` and `hasExercises` are written
 * here, and `isEditMode` is read.
 */
package app.callbacks3

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.ExerciseChainData
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.recycler.data.ButtonTextGreenData
import fitness.online.app.recycler.data.trainings.DayExerciseData
import fitness.online.app.recycler.item.ButtonTextGreenItem
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import app.events.PresenterViewAction
import app.user.ui.MultiViewAction

class DayExercisesCallback(val presenter: DayExercisesFragmentPresenter, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts `p1` to the type its step expects, so a wrong input type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            presenter.executeViewAction(MultiViewAction(14, p1 as List<*>, presenter))
            // Clearing the flag after the list is posted means a later connection error is hidden
            // by ErrorViewAction kind 0. That error is only shown while a manual refresh is in
            // progress.
            presenter.isManualRefresh = false
            Unit
        }
        1 -> {
            val composeChainData = p1 as ExerciseChainData
            // When not in edit mode and no exercise DTO is a superset, the result is false. Edit
            // mode alone makes it true.
            composeChainData.supersetMode = presenter.isEditMode || composeChainData.exerciseDtos.any { it.isSuperset }
            composeChainData
        }
        2 -> {
            val composeChainData = p1 as ExerciseChainData
            // Only the first `exerciseCount` entries are visited. `dayExerciseDatas` must hold at
            // least that many, or indexing throws.
            var len = composeChainData.exerciseCount.get()
            for (i in 0 until len) (composeChainData.dayExerciseDatas[i] as DayExerciseData).run {
                if (progress == null) progress = 0
            }
            presenter.run {
                // Runs when the presenter's course exists but has no invoice id, or when the
                // presenter can edit. Otherwise no button is added and `hasExercises` keeps its
                // old value.
                if (course.let { it != null && it.invoiceId == null } || presenter.canEdit) {
                    if (isEditMode)
                        composeChainData.items += ButtonTextGreenItem(
                                ButtonTextGreenData().apply {
                                    textRes = R.string.btn_add_new_exercise
                                    iconRes = R.drawable.ic_add;
                                },
                                DayExerciseClickHandler(this@run, 3)
                        )
                    presenter.hasExercises = composeChainData.dayExerciseDatas.isNotEmpty()
                }
            }
            composeChainData.items
        }
        3 -> {
            // error handler
            presenter.handleError(p1 as Throwable)
            Unit
        }
        4 -> {
            val day = p1 as TrainingDay
            presenter.finishLoading()
            ToolTipPrefsHelper.shown(ToolTipType.SKIP_DAY)
            presenter.executeViewAction(PresenterViewAction(day, 19))
            Unit
        }
        else -> {
            // error handler
            presenter.finishLoading()
            // The (error, presenter) argument order selects ErrorViewAction kind 1.
            presenter.executeViewAction(ErrorViewAction(p1 as Throwable, presenter))
            Unit
        }
    }
}
