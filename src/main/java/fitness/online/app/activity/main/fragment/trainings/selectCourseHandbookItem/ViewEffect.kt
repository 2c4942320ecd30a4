/*
 * A side effect for the view that carries a throwable to show as an error.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem

sealed interface ViewEffect : SideEffect {
    data class ShowError(val throwable: Throwable) : ViewEffect
}
