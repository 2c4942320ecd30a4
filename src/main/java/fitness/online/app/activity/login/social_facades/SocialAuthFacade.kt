/*
 * Runs social sign-in by provider: each call starts that provider's login on the given fragment,
 * then either loads a profile with the obtained token or, for VK only, returns the bare token.
 */
package fitness.online.app.activity.login.social_facades

import androidx.fragment.app.Fragment
import fitness.online.app.core.extensions.coRunCatching

/**
 * A facade for authentication via social networks.
 */
class SocialAuthFacade(
    private val vkIdFacade: VkIdAuthFacade,
    private val facebookFacade: FacebookSdkFacade,
) {

    suspend fun authAndGetSocialProfile(
        fragment: Fragment,
        type: SocialProfileSource,
    ): Result<SocialUserProfileForAuth> = coRunCatching {
        when (type) {
            SocialProfileSource.FACEBOOK -> {
                // Facebook login returns a Result, so getOrThrow raises its failure here, inside
                // coRunCatching, which carries it out in the returned Result.
                val accessToken = facebookFacade.loginWithFacebook(fragment).getOrThrow()
                facebookFacade.getFacebookProfile(accessToken)
            }
            SocialProfileSource.VKONTAKTE -> {
                val accessToken = vkIdFacade.loginWithVkId(fragment)
                vkIdFacade.getVkIdProfile(accessToken)
            }
        }
    }

    suspend fun login(
        fragment: Fragment,
        type: SocialProfileSource,
    ): String {
        return when (type) {
            SocialProfileSource.VKONTAKTE -> {
                val accessToken = vkIdFacade.loginWithVkId(fragment)
                accessToken.token
            }
            else -> {
                // Only VKONTAKTE is handled; FACEBOOK ends here with an IllegalStateException from
                // error().
                error("${type} is not supported for login")
            }
        }
    }
}
