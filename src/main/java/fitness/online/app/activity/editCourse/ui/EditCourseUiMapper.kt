package fitness.online.app.activity.editCourse.ui

import fitness.online.app.R
import fitness.online.app.activity.editCourse.domain.EditCourseDomainState
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel

internal class EditCourseUiMapper {

    fun mapContent(domainState: EditCourseDomainState?): EditCourseContentUi {
        // With no domain state yet, default content is shown: loading, save disabled, no days.
        if (domainState == null) {
            return EditCourseContentUi()
        }

        // Lists are compared by equality, so reordering, adding or removing a day counts as a
        // change, as does any name edit.
        val stateChanged =
            domainState.currentCourseName != domainState.initialCourseName ||
                domainState.currentDays != domainState.initialDays

        // A blank name keeps save disabled even when something else changed.
        val isSaveEnabled =
            stateChanged && domainState.currentCourseName.isNotBlank()

        val isCourseNameEditable = domainState.isCourseNameEditable

        return EditCourseContentUi(
            isSaveEnabled = isSaveEnabled,
            isCourseNameEditable = isCourseNameEditable,
            courseName = domainState.currentCourseName.toTextUi(),
            days = domainState.currentDays.mapIndexed { index, dayState ->
                UiKitTrainingDayCardUiModel(
                    itemId = dayState.key,
                    title = TextUi.Res(
                        id = R.string.lbl_day_format,
                        arg1 = index + 1,
                    ),
                    subtitle = dayState.dayWithExercises.day.title.orEmpty().toTextUi(),
                    left = UiKitTrainingDayCardUiModel.LeftSlot.Progress(
                        progressPercent = dayState.dayWithExercises.day.completePercent,
                    ),
                    right = UiKitTrainingDayCardUiModel.RightSlot.DRAG,
                )
            },
        )
    }

}
