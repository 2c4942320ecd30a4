/*
 * Sealed marker interface for this screen's side effects; it declares no members.
 */
package fitness.online.app.activity.editCourse.ui

sealed interface EditCourseSideEffect
