/*
 * Navigation side effects; on GoBack the activity calls finishAfterTransition.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

sealed interface Navigation : SideEffect {

	data object GoBack : Navigation
}
