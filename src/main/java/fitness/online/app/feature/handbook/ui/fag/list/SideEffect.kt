/*
 * Common parent type for the FAQ list's navigation and view effects.
 */
package fitness.online.app.feature.handbook.ui.fag.list

sealed interface SideEffect
