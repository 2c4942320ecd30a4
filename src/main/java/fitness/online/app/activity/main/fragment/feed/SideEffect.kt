/*
 * Sealed root for side effects, extended by Navigation and ViewEffect.
 */
package fitness.online.app.activity.main.fragment.feed

sealed interface SideEffect
