/*
 * Declares the screen's effect type; ShowError carries a Throwable payload.
 */
package fitness.online.app.activity.editCourse.ui

internal sealed interface EditCourseViewEffect {

    data class ShowError(
        val throwable: Throwable,
    ) : EditCourseSideEffect
}
