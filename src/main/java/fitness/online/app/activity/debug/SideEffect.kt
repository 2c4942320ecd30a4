/*
 * Root of the debug screen's one-off effects, split into ViewEffect and Navigation.
 */
package fitness.online.app.activity.debug

sealed interface SideEffect
