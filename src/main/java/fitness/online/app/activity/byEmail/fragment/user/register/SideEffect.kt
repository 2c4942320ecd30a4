/*
 * Sealed parent of the one-off view and navigation effects this screen posts.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

sealed interface SideEffect
