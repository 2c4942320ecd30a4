/*
 * One-off login screen effects: start social authorization for a source, show the referral
 * deeplink dialog, or show an error.
 */
package fitness.online.app.activity.login.fragment

import fitness.online.app.activity.login.social_facades.SocialProfileSource

interface ViewEffect : SideEffect {

    data class AuthorizeBySocial(val source: SocialProfileSource) : ViewEffect

    data object ShowReferralDeeplinkDialog : ViewEffect

    data class ShowError(val error: Throwable) : ViewEffect

}
