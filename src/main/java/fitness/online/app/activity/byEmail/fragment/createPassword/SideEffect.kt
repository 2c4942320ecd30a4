/*
 * Sealed marker for effects; subtypes must share this package and module.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword

sealed interface SideEffect
