/*
 * Fetches a VK user's profile through the lazily built VkApi and maps the first returned user into
 * a SocialUserProfileForAuth for login. The access token authorizes the request, while idToken is
 * only passed through as the profile's token.
 */
package fitness.online.app.activity.login.social_facades

import fitness.online.app.activity.login.social_facades.api.VkApi
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.DateUtils
import timber.log.Timber

class VkRemoteDataSource {

    /**
     * Created on first access to value, so the Retrofit instance is built only once a profile is
     * requested.
     */
    private val vkApi = lazy { retrofitFactory.instance<VkApi>(VK_API_URL) }

    suspend fun getUserProfile(
        accessToken: String,
        idToken: String
    ): SocialUserProfileForAuth {
        val response = coRunCatching {
            vkApi.value.getUserProfile(
                accessToken,
                "sex,bdate,photo_max_orig,has_photo",
                "5.131"
            )
        }.getOrThrow()

        // An empty list means no user came back, so it is logged and thrown here instead of
        // failing inside first().
        if(response.response.isEmpty()) {
            Timber.e("Error on getting profile from VK API response=$response")
            throw Exception("Failed to get user profile from VK API response=$response")
        }

        val user = response.response.first()
        val bDate = user.birthdate?.let {
            val date = DateUtils.parseDate(it)
            // Only the format call, not the parse, runs under a lock on the DateUtils class,
            // because the shared dateFormat is used.
            synchronized(DateUtils::class.java) {
                DateUtils.dateFormat.format(date)
            }
        }

        val gender = when(user.sex) {
            1 -> UserGender.FEMALE
            2 -> UserGender.MALE
            else -> UserGender.NA
        }

        return SocialUserProfileForAuth(
            firstName = user.firstName,
            lastName = user.lastName,
            email = null,
            birthdayDate = bDate,
            gender = gender,
            socialType = SocialProfileSource.VKONTAKTE,
            token = idToken,
            avatarUrl = if(user.hasPhoto == 1) user.photoMaxOrig else null
        )
    }
}
