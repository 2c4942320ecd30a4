/*
 * Side effects that open another activity instead of showing a fragment.
 */
package fitness.online.app.activity.login

sealed interface Navigation : SideEffect {
    data object OpenOnboardingActivity : Navigation
    data object OpenAboutAppActivity : Navigation
}
