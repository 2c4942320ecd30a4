/*
 * Sealed root for one-off effects, letting when-expressions cover every subtype exhaustively.
 */
package fitness.online.app.activity.main.fragment.transferData

sealed interface SideEffect
