/*
 * Pairs a social login source with its token, which may be absent.
 */
package fitness.online.app.data.repository.active_user.social

import fitness.online.app.activity.login.social_facades.SocialProfileSource

data class ActiveUserSocialProfile(
    val source: SocialProfileSource,
    val token: String?
)
