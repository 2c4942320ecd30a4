/*
 * Holds a user's data from a social provider for sign-in; only gender, source and token must be
 * present.
 */
package fitness.online.app.activity.login.social_facades

import fitness.online.app.core.domain.model.user.UserGender

data class SocialUserProfileForAuth(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val birthdayDate: String?,
    val gender: UserGender,
    val socialType: SocialProfileSource,
    val token: String,
    val avatarUrl: String?,
)
