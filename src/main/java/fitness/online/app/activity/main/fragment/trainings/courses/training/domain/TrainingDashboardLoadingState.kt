/*
 * Holds the dashboard loading flags; both false means idle and unblocked.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

data class TrainingDashboardLoadingState(
    val isLoading: Boolean = false,
    val isLoadingBlockTouch: Boolean = false
)
