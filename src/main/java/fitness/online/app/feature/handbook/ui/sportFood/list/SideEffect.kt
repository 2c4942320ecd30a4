/*
 * Common parent of every one-off effect the list view model sends to the fragment.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

sealed interface SideEffect
