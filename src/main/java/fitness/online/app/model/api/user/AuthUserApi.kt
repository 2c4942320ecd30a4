/*
 * Declares the Retrofit suspend calls for account actions: password change, device registration,
 * sign-up, sign-in, sign-out, account deletion, coach verification and guest sign-up. Most calls
 * send form-encoded fields keyed as user[...], and several return a UserV2Response.
 */
package fitness.online.app.model.api.user

import fitness.online.app.core.network.legacy.user.UserV2Response
import fitness.online.app.model.pojo.realm.common.user.DeleteUserResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.Part

/**
 * Retrofit API for auth user functions here.
 */
interface AuthUserApi {

    /**
     * All three values go as separate form fields; the server receives them in the user[...]
     * bracket form.
     */
    @FormUrlEncoded
    @PUT("api/v2/users/password")
    suspend fun changeUserPassword(
        @Field("user[current_password]") userCurrentPassword: String,
        @Field("user[password]") userPassword: String,
        @Field("user[password_confirmation]") userPasswordConfirmation: String
    ): UserV2Response

    /**
     * Sends only the device token and reads no response body.
     */
    @FormUrlEncoded
    @POST("api/v2/users/register_android_device")
    suspend fun registerAndroidDevice(@Field("device_token") deviceToken: String)

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not from the base
     * URL's path. Returning Response lets the caller check the status code instead of catching an
     * exception on a non-2xx reply.
     */
    @DELETE("/api/v2/users/me/account")
    suspend fun deleteAccount(): Response<Unit>

    /**
     * Retrofit leaves a form field out when its value is null, so nullable credentials only appear
     * when given. mergeLazyAccount is sent as "true" or "false", and platform defaults to
     * "android" unless the caller passes another value.
     */
    @FormUrlEncoded
    @POST("api/v2/users/sign_up")
    suspend fun registerUser(
        @Field("user[type]") userType: String,
        @Field("user[first_name]") userFirstName: String,
        @Field("user[last_name]") userLastName: String,
        @Field("user[gender]") userGender: String,
        @Field("user[code]") userCode: String?,
        @Field("user[email]") userEmail: String?,
        @Field("user[password]") userPassword: String?,
        @Field("user[avatar]") userAvatar: RequestBody? = null,
        @Field("user[social_media]") userSocialMedia: String?,
        @Field("user[access_token]") userAccessToken: String?,
        @Field("user[birthday]") birthday: String?,
        @Field("user[merge_lazy_account]") mergeLazyAccount: Boolean,
        @Field("user[vk_platform]") platform: String = "android"
    ): UserV2Response

    /**
     * Same null-omitting form encoding as registerUser, but platform has no default and must
     * always be passed.
     */
    @FormUrlEncoded
    @POST("api/v2/users/sign_in")
    suspend fun signInUser(
        @Field("user[email]") userEmail: String?,
        @Field("user[password]") userPassword: String?,
        @Field("user[social_media]") userSocialMedia: String?,
        @Field("user[access_token]") socialAccessToken: String?,
        @Field("user[merge_lazy_account]") mergeLazyAccount: Boolean,
        @Field("user[vk_platform]") platform: String
    ): UserV2Response


    /**
     * Wrapped in Response so a failed sign-out yields a status code rather than a thrown error.
     */
    @DELETE("api/v2/users/sign_out")
    suspend fun signOutUser(): Response<DeleteUserResponse>

    /**
     * Each photo goes as its own file part named "photos[file]".
     */
    @Multipart
    @POST("api/v2/users/me/verification_request")
    suspend fun verifyCoachUser(@Part photosFile: List<MultipartBody.Part>)

    /**
     * Posts to the same sign_up path as registerUser but sends no form fields.
     */
    @POST("api/v2/users/sign_up")
    suspend fun registerGuest(): UserV2Response

}
