/*
 * Turns registration input into named multipart form parts, one per "user[...]" field, for email
 * or social sign-up. Both builders fill a map through putFormParam, which wraps each string as a
 * form-data body and drops nulls, so optional fields are simply absent from the request. The email
 * path sends a password, while the social path sends the network type, access token and birthday
 * instead. Both always send the merge flag and the fixed platform value.
 */
package fitness.online.app.activity.login

import fitness.online.app.activity.login.social_facades.SocialUserProfileForAuth
import fitness.online.app.core.network.legacy.user.UserGenderDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RegisterUserApiMapper {

    /**
     * Each value is the exact form field name, so changing one changes the field the request
     * sends.
     */
    private enum class RegisterUserFormKey(val value: String) {
        USER_TYPE("user[type]"),
        FIRST_NAME("user[first_name]"),
        LAST_NAME("user[last_name]"),
        GENDER("user[gender]"),
        CODE("user[code]"),
        EMAIL("user[email]"),
        PASSWORD("user[password]"),
        SOCIAL_MEDIA("user[social_media]"),
        ACCESS_TOKEN("user[access_token]"),
        BIRTHDAY("user[birthday]"),
        MERGE_LAZY_ACCOUNT("user[merge_lazy_account]"),
        VK_PLATFORM("user[vk_platform]"),
    }

    fun mapEmailRegisterParams(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        genderEnum: UserGenderDto,
        authUserType: AuthUserType,
        mergeLazyAccount: Boolean
    ): Map<String, RequestBody> {
        return buildMap<String, RequestBody> {
            putFormParam(RegisterUserFormKey.USER_TYPE, authUserType.type.value)
            putFormParam(RegisterUserFormKey.FIRST_NAME, firstName)
            putFormParam(RegisterUserFormKey.LAST_NAME, lastName)
            putFormParam(RegisterUserFormKey.GENDER, genderEnum.value)
            // Only a Trainer contributes an invite code; for any other AuthUserType the safe cast
            // yields null, and user[code] is left out.
            putFormParam(RegisterUserFormKey.CODE, (authUserType as? AuthUserType.Trainer)?.inviteCode)
            putFormParam(RegisterUserFormKey.EMAIL, email)
            putFormParam(RegisterUserFormKey.PASSWORD, password)
            // The Boolean is sent as the text "true" or "false".
            putFormParam(RegisterUserFormKey.MERGE_LAZY_ACCOUNT, mergeLazyAccount.toString())
            putFormParam(RegisterUserFormKey.VK_PLATFORM, ANDROID_PLATFORM)
        }
    }

    fun mapSocialRegisterParams(
        socialUserProfile: SocialUserProfileForAuth,
        authUserType: AuthUserType,
        mergeGuestAccountWithNew: Boolean
    ): Map<String, RequestBody> {
        return buildMap<String, RequestBody> {
            putFormParam(RegisterUserFormKey.USER_TYPE, authUserType.type.value)
            // orEmpty keeps both name fields in the form even when the social profile lacks them,
            // sending an empty string instead of omitting the field.
            putFormParam(RegisterUserFormKey.FIRST_NAME, socialUserProfile.firstName.orEmpty())
            putFormParam(RegisterUserFormKey.LAST_NAME, socialUserProfile.lastName.orEmpty())
            putFormParam(RegisterUserFormKey.GENDER, UserGenderDto.fromDomain(socialUserProfile.gender).value)
            putFormParam(RegisterUserFormKey.CODE, (authUserType as? AuthUserType.Trainer)?.inviteCode)
            // Email, token and birthday are passed as they are, so any of them that is null is
            // dropped from the form.
            putFormParam(RegisterUserFormKey.EMAIL, socialUserProfile.email)
            putFormParam(RegisterUserFormKey.SOCIAL_MEDIA, socialUserProfile.socialType.stringValue)
            putFormParam(RegisterUserFormKey.ACCESS_TOKEN, socialUserProfile.token)
            putFormParam(RegisterUserFormKey.BIRTHDAY, socialUserProfile.birthdayDate)
            putFormParam(RegisterUserFormKey.MERGE_LAZY_ACCOUNT, mergeGuestAccountWithNew.toString())
            putFormParam(RegisterUserFormKey.VK_PLATFORM, ANDROID_PLATFORM)
        }
    }

    // Null values are left out of the form
    private fun MutableMap<String, RequestBody>.putFormParam(key: RegisterUserFormKey, value: String?) {
        value?.let {
            // Wraps the text as a body with the multipart form-data media type; put would
            // overwrite a repeated key, but each builder uses every key at most once.
            val body = value.toRequestBody(MultipartBody.FORM)
            put(key.value, body)
        }
    }

    companion object {
        /**
         * Both builders send this under user[vk_platform].
         */
        private const val ANDROID_PLATFORM = "android"
    }
}
