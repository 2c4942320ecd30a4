/*
 * Common parent of the Navigation and ViewEffect one-off events.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

sealed interface SideEffect
