/*
 * Sealed set of events a login screen can emit: button clicks, the start and result of social
 * sign-in, and deep-link checks.
 */
package fitness.online.app.activity.login.fragment

import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.activity.login.social_facades.SocialUserProfileForAuth

sealed interface Action {

    data object CloseClicked : Action
    data object SkipClicked : Action
    data object ByEmailClicked : Action
    data object ByTrainerClicked : Action
    data class AuthorizeBySocialStarted(val source: SocialProfileSource) : Action
    /**
     * Compared by identity, since it is not a data class; the Result holds either the profile or
     * the failure.
     */
    class AuthorizedBySocial(
        val profile: Result<SocialUserProfileForAuth>
    ) : Action


    data object CheckDeepLink : Action
    data object RemovePendingDeepLink : Action
}
