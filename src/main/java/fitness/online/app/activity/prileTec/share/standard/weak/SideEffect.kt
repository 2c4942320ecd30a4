/*
 * Sealed root shared by Navigation and ViewEffect, so one exhaustive when handles both kinds.
 */
package fitness.online.app.activity.prileTec.share.standard.weak

sealed interface SideEffect
