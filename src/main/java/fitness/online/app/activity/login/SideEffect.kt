/*
 * Root type of the one-shot effects the login view model posts, such as Navigation.
 */
package fitness.online.app.activity.login

sealed interface SideEffect
