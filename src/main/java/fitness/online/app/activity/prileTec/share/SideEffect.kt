/*
 * Sealed marker type; implementers must share this package and module.
 */
package fitness.online.app.activity.prileTec.share

sealed interface SideEffect
