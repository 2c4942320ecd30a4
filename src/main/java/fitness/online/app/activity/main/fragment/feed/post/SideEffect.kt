/*
 * Sealed marker type for one-off effects posted through Orbit alongside ViewState.
 */
package fitness.online.app.activity.main.fragment.feed.post

sealed interface SideEffect
