/*
 * Marker type for one-off events, such as Close, that the filter view model posts.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

sealed interface SideEffect
