/*
 * Holds the course editor's render state: the save and name-editing flags, the course name text
 * and one card model per day.
 */
package fitness.online.app.activity.editCourse.ui

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel

internal data class EditCourseContentUi(
    val isSaveEnabled: Boolean = false,
    val isCourseNameEditable: Boolean = true,
    val courseName: TextUi = TextUi.EmptyText,
    val days: List<UiKitTrainingDayCardUiModel> = emptyList()
)
