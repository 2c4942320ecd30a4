/*
 * Statistics state: link use and completed workout counts on success, otherwise loading or error
 * markers.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

sealed class StatisticsState {

    data class Success(
        val linkUsedCount: Int,
        val workoutsCompletedCount: Int
    ): StatisticsState()

    data object Loading: StatisticsState()

    data object Error: StatisticsState()
}
