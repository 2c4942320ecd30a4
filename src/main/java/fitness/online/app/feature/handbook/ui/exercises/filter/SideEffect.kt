/*
 * One-off events from the view model, handled by the activity's handleSideEffect.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

sealed interface SideEffect
