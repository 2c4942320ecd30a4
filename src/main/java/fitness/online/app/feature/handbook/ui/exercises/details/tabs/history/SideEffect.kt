/*
 * Common parent of one-shot events, shared by navigation and view effects.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

sealed interface SideEffect
