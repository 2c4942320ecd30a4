/*
 * Navigation side effects: sharing a course carries its message text, and opening statistics
 * carries the course's numeric id.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

sealed interface Navigation : SideEffect {
    data class ShareCourse(val shareMessage: String) : Navigation
    data class OpenStatistics(val courseId: Long) : Navigation
}
