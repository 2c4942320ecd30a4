/*
 * A sealed choice of three loading modes; None is DomainState's default.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

sealed interface LoadingStateType {
    data object ProgressBar : LoadingStateType
    data object SwipeToRefresh : LoadingStateType
    data object None : LoadingStateType
}
