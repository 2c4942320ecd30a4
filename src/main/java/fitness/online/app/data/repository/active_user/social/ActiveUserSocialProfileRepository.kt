/*
 * Pass-through over ActiveUserSocialProfileStorage. getSocialToken yields null when no profile is
 * stored or the stored profile has no token.
 */
package fitness.online.app.data.repository.active_user.social

class ActiveUserSocialProfileRepository(
    private val storage: ActiveUserSocialProfileStorage
) {

    fun getSocialProfile() = storage.getSocialProfile()

    fun getSocialToken() = storage.getSocialProfile()?.token

    fun setSocialProfile(profile: ActiveUserSocialProfile) = storage.setSocialProfile(profile)

}
