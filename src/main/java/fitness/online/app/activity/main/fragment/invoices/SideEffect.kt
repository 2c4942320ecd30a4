/*
 * Sealed root extended by Navigation and ViewEffect, so both can be matched exhaustively.
 */
package fitness.online.app.activity.main.fragment.invoices

sealed interface SideEffect
