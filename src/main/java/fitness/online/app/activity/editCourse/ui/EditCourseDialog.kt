/*
 * Lists the dialogs the course editor can show; the three dialogs with a dayKey name the day they
 * act on, and the other two carry no data.
 */
package fitness.online.app.activity.editCourse.ui

sealed interface EditCourseDialog {
    data class BottomSheetActions(val dayKey: String) : EditCourseDialog
    data object ConfirmationToDiscardChanges : EditCourseDialog
    data object AlertNoSubscription : EditCourseDialog
    data class ConfirmationToDeleteDay(val dayKey: String) : EditCourseDialog
    data class ConfirmationToCopyDay(val dayKey: String) : EditCourseDialog
}
