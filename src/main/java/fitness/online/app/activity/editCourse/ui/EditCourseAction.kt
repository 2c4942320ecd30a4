/*
 * Defines every user action the course editing screen can send, so a when over it can be
 * exhaustive. Object actions carry no data, while day actions carry a dayKey string naming one
 * day, the same key that EditCourseDialog entries hold.
 */
package fitness.online.app.activity.editCourse.ui

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.DayEditResult

sealed interface EditCourseAction {
    data object OnBackClicked : EditCourseAction
    data object OnAddDayClicked : EditCourseAction
    data object OnSubscribeClicked : EditCourseAction
    data object OnDiscardChangesConfirmed : EditCourseAction
    data class OnCourseNameChanged(val name: String) : EditCourseAction
    data class OnDayLongClicked(val dayKey: String) : EditCourseAction
    data class OnEditDayResult(val result: DayEditResult) : EditCourseAction
    data class OnDayClicked(val dayKey: String) : EditCourseAction
    data class OnDayDeleteClicked(val dayKey: String) : EditCourseAction
    data class OnDeleteDayConfirmed(val dayKey: String) : EditCourseAction
    data class OnCopyDayClicked(val dayKey: String) : EditCourseAction
    data class OnCopyDayConfirmed(val dayKey: String) : EditCourseAction
    data object OnSaveClicked : EditCourseAction
    data object OnDialogDismissed : EditCourseAction
    /**
     * Pairs the moved day's key with the list position it was dropped at.
     */
    data class OnDayMoved(val dayKey: String, val toIndex: Int) : EditCourseAction
}
