/*
 * Turns the editing domain state into the screen's content model. Save is enabled only when the
 * name or the days differ from their initial values and the name is not blank. Each current day
 * becomes a draggable card with a progress slot.
 */
package fitness.online.app.activity.editCourse.ui

import fitness.online.app.R
import fitness.online.app.activity.editCourse.domain.EditCourseDomainState
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel

class EditCourseUiMapper {

    internal fun mapContent(domainState: EditCourseDomainState?): EditCourseContentUi {
        // A null state yields the content model's defaults instead of failing.
        if (domainState == null) {
            return EditCourseContentUi()
        }

        // Equality decides this, so editing back to the initial name and days disables save again.
        val stateChanged =
            domainState.currentCourseName != domainState.initialCourseName ||
                domainState.currentDays != domainState.initialDays

        val isSaveEnabled =
            stateChanged && domainState.currentCourseName.isNotBlank()

        val isCourseNameEditable = domainState.isCourseNameEditable

        // Day labels count from one, so the third card, at index 2, gets label argument 3.
        return EditCourseContentUi(
            isSaveEnabled = isSaveEnabled,
            isCourseNameEditable = isCourseNameEditable,
            courseName = domainState.currentCourseName.toTextUi(),
            days = domainState.currentDays.mapIndexed { index, dayState ->
                UiKitTrainingDayCardUiModel(
                    id = dayState.key,
                    dayLabel = TextUi.Res(R.string.lbl_day_format, index + 1),
                    trainingDayTitle = dayState.dayWithExercises.day.title.orEmpty().toTextUi(),
                    leftSlot = UiKitTrainingDayCardUiModel.LeftSlot.Progress(
                        progress = dayState.dayWithExercises.day.completePercent,
                    ),
                    rightSlot = UiKitTrainingDayCardUiModel.RightSlot.DRAG,
                )
            },
        )
    }

}
