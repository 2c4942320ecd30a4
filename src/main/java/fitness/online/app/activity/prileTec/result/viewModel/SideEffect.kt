/*
 * Common sealed supertype that NavigationEffect and ViewEffect both extend.
 */
package fitness.online.app.activity.prileTec.result.viewModel

sealed interface SideEffect
