/*
 * Sealed side-effect root; subtypes must share its module and package.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

sealed interface OverviewSideEffect
