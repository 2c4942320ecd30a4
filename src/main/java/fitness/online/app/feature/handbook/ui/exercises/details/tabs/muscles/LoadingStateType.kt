/*
 * Two loading states for the muscles tab: none, or a progress bar.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

sealed interface LoadingStateType {
    data object None : LoadingStateType
    data object ProgressBar : LoadingStateType
}
