/*
 * The closed set of screens the login interactor can send the activity to.
 */
package fitness.online.app.activity.login

sealed interface LoginActivityNavigationAction {
    data object AboutApp: LoginActivityNavigationAction
    data object Login: LoginActivityNavigationAction
    data object Onboarding: LoginActivityNavigationAction
}
