/*
 * Turns each sign-in or registration method into one network call and maps the returned user into
 * a UserV2. Every outcome is wrapped in a Result by coRunCatching, so an exception from the API or
 * a mapper comes back as a failed Result rather than being thrown. signInOrRegister sends each
 * SignInArg case to its matching method. Both social paths store the social source and token
 * before they call the API. Social registration also tries to download the profile avatar to a
 * temporary file, attaches it as a multipart part, and deletes the file once the call ends.
 */
package fitness.online.app.activity.login

import fitness.online.app.activity.login.social_facades.SocialUserProfileForAuth
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.file.FileRemoteDataSource
import fitness.online.app.core.network.legacy.user.AuthUserApi
import fitness.online.app.core.network.legacy.user.UserGenderDto
import fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfile
import fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileRepository
import fitness.online.app.model.api.user.UserApiMapper
import fitness.online.app.model.api.user.UsersApi
import fitness.online.app.util.file.FileHelper
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * Holds no mutable state of its own; each call goes through the injected APIs, mappers and
 * repository.
 */
class AuthRepository(
        private val authUserApi: AuthUserApi,
        private val usersApi: UsersApi,
        private val userApiMapper: UserApiMapper,
        private val registerUserApiMapper: RegisterUserApiMapper,
        private val socialUserProfileRepository: ActiveUserSocialProfileRepository,
        private val fileRemoteDataSource: FileRemoteDataSource
) {
    suspend fun registerByEmail(
            email: String,
            password: String,
            firstName: String,
            lastName: String,
            gender: UserGenderDto,
            userType: AuthUserType,
            mergeGuestAccountWithNew: Boolean
    ): Result<UserV2> {
        return coRunCatching {
            val params = registerUserApiMapper.mapEmailRegisterParams(
                    email,
                    password,
                    firstName,
                    lastName,
                    gender,
                    userType,
                    mergeGuestAccountWithNew
            )
            // Email registration sends no file, so the multipart argument is null.
            val response = authUserApi.registerUser(params, null)
            userApiMapper.mapToDomainV2(response.user)
        }
    }
    suspend fun registerBySocial(
            socialUserProfile: SocialUserProfileForAuth,
            authUserType: AuthUserType,
            mergeGuestAccountWithNew: Boolean
    ): Result<UserV2> {
        return coRunCatching {
            // This runs inside coRunCatching and before the request, so a failure while storing
            // the profile also ends as a failed Result.
            socialUserProfileRepository.setSocialProfile(
                    ActiveUserSocialProfile(
                            source = socialUserProfile.socialType,
                            token = socialUserProfile.token
                    )
            )

            // The download runs before the try block, so the finally below deletes only a file
            // that the download actually returned.
            val socialAvatarFile: File? = downloadSocialAvatar(socialUserProfile.avatarUrl)

            try {
                val params = registerUserApiMapper.mapSocialRegisterParams(
                        socialUserProfile,
                        authUserType,
                        mergeGuestAccountWithNew
                )
                // This is null when there is no avatar, and registerUser then gets null just as it
                // does in the email path.
                val files = socialAvatarFile?.let { file ->
                    MultipartBody.Part.createFormData(
                            SOCIAL_AVATAR_FORM_NAME,
                            file.name,
                            file.asRequestBody(imageMediaType)
                    )
                }

                val response = authUserApi.registerUser(params, files)
                userApiMapper.mapToDomainV2(response.user)
            } finally {
                // The downloaded avatar is only a temporary upload file
                socialAvatarFile?.delete()
            }
        }
    }

    // Returns null when there is no avatar URL or the download failed
    private suspend fun downloadSocialAvatar(avatarUrl: String?): File? {
        // A null or blank URL returns before any file is created.
        if (avatarUrl.isNullOrBlank()) return null
        // The millisecond timestamp gives calls made in different milliseconds different file
        // names, for example social_avatar_ followed by the current epoch millis.
        val file = FileHelper.getNewImageFile("$SOCIAL_AVATAR_FILE_PREFIX${System.currentTimeMillis()}")
        // A failed download is logged as a warning and turned into null, so registration goes on
        // without an avatar instead of failing.
        return fileRemoteDataSource.downloadToFile(avatarUrl, file)
                .onFailure { Timber.w(it, "Failed to download social avatar") }
                .getOrNull()
    }

    suspend fun changePassword(
            currentPassword: String,
            newPassword: String,
            confirmation: String
    ): Result<Unit> =
        coRunCatching {
            // The result carries no value, so callers only check success or failure.
            authUserApi.changeUserPassword(currentPassword, newPassword, confirmation)
        }

    suspend fun registerGuest(): Result<UserV2> {
        return coRunCatching {
            val response = authUserApi.registerGuest()
            userApiMapper.mapToDomainV2(response.user)
        }
    }

    suspend fun signInByEmail(
            email: String,
            password: String,
            mergeLazyAccount: Boolean
    ): Result<UserV2> {
        return coRunCatching {
            // The two nulls leave out the social type and token, which the social path fills in;
            // "android" is passed as a fixed string.
            val response = authUserApi.signInUser(
                    email,
                    password,
                    null,
                    null,
                    mergeLazyAccount,
                    "android"
            )
            userApiMapper.mapToDomainV2(response.user)
        }
    }

    suspend fun signInBySocial(
            socialUserProfile: SocialUserProfileForAuth,
            mergeGuestAccount: Boolean
    ): Result<UserV2> {
        return coRunCatching {
            socialUserProfileRepository.setSocialProfile(
                    ActiveUserSocialProfile(
                            source = socialUserProfile.socialType,
                            token = socialUserProfile.token
                    )
            )

            // Same call as email sign-in, but the password is null and the social type string and
            // token identify the user.
            val response = authUserApi.signInUser(
                    socialUserProfile.email,
                    null,
                    socialUserProfile.socialType.stringValue,
                    socialUserProfile.token,
                    mergeGuestAccount,
                    "android"
            )
            userApiMapper.mapToDomainV2(response.user)
        }
    }

    suspend fun signInByTokenAndEmail(): Result<UserV2> {
        return coRunCatching {
            // Sends no credentials itself; it fetches the active user's details and maps them like
            // the other paths.
            val response = usersApi.getActiveUserDetails()
            userApiMapper.mapToDomainV2(response.user)
        }
    }

    suspend fun signInOrRegister(arg: SignInArg): Result<UserV2> {
        // This when is used as an expression without an else, so the compiler requires every
        // SignInArg case to be handled. For RegisterByEmail, the arg's mergeLazyAccount is passed
        // as registerByEmail's mergeGuestAccountWithNew.
        return when (arg) {
            is SignInArg.RegisterBySocial -> registerBySocial(
                    arg.socialUserProfile,
                    arg.authUserType,
                    arg.mergeGuestAccountWithNew
            )
            is SignInArg.SignInBySocial -> signInBySocial(
                    arg.socialUserProfile,
                    arg.mergeGuestAccount
            )
            is SignInArg.SignInByEmail -> signInByEmail(
                    arg.email,
                    arg.password,
                    arg.mergeLazyAccount
            )
            is SignInArg.RegisterByEmail -> registerByEmail(
                    arg.email,
                    arg.password,
                    arg.firstName,
                    arg.lastName,
                    arg.genderEnum,
                    arg.authUserType,
                    arg.mergeLazyAccount
            )
            // These two cases are singletons matched by equality and carry no data.
            SignInArg.SignInByTokenAndEmail -> signInByTokenAndEmail()
            SignInArg.RegisterGuest -> registerGuest()
        }
    }

    /**
     * These constants are shared by the avatar download, which uses the file prefix, and the
     * upload, which uses the form field name and media type.
     */
    private companion object {
        @Deprecated("Will be fixed on backend")
        const val SOCIAL_AVATAR_FILE_PREFIX = "social_avatar_"
        @Deprecated("Will be fixed on backend")
        const val SOCIAL_AVATAR_FORM_NAME = "user[avatar]"

        /**
         * The avatar part is always labelled with the wildcard image type, whatever format the
         * downloaded file is in.
         */
        val imageMediaType = "image/*".toMediaType()

    }
}
