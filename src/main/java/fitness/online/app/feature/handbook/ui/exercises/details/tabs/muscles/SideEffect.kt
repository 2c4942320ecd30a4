/*
 * Common parent for one-off effects, extended by both navigation and view effects.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

sealed interface SideEffect
