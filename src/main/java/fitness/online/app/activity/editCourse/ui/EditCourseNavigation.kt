/*
 * Groups the editor's navigation requests: closing with a changed flag, opening a day editor, and
 * opening the subscription screen, each typed as EditCourseSideEffect.
 */
package fitness.online.app.activity.editCourse.ui

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest

sealed interface EditCourseNavigation {
    data class Close(val isChanged: Boolean) : EditCourseSideEffect

    data class OpenDayEditor(val request: OpenDayEditorRequest) : EditCourseSideEffect

    data object OpenSubscriptionScreen : EditCourseSideEffect
}
