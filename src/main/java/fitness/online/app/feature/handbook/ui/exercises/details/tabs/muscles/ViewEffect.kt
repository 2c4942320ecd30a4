/*
 * One-off view effects; ResetMuscleModelView is a single object that carries no data.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

sealed interface ViewEffect : SideEffect {
    data object ResetMuscleModelView : ViewEffect
}
