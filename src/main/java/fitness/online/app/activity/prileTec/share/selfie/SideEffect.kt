/*
 * Sealed root for the one-shot effects this screen emits.
 */
package fitness.online.app.activity.prileTec.share.selfie

sealed interface SideEffect
