/*
 * Screen state for course editing; by default it is loading, save is disabled, the name is
 * editable, and there are no days and no dialog.
 */
package fitness.online.app.activity.editCourse.ui

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel

data class EditCourseViewState(
    val isLoading: Boolean = true,
    val isSaveEnabled: Boolean = false,
    val isSaving: Boolean = false,
    val isCourseNameEditable: Boolean = true,
    val courseName: TextUi = TextUi.EmptyText,
    val days: List<UiKitTrainingDayCardUiModel> = emptyList(),
    val dialog: EditCourseDialog? = null,
)
