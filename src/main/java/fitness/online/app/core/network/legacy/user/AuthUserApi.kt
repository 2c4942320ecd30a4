/*
 * Retrofit endpoints for the account lifecycle: email or social sign-in, multipart or guest
 * sign-up, sign-out, account deletion, push token registration, password change and coach
 * verification upload. Calls that return UserV2Response or Unit throw on a non-2xx reply.
 * signOutUser and deleteAccount instead wrap the result in Response, so the caller reads the
 * status itself.
 */
package fitness.online.app.core.network.legacy.user

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap

interface AuthUserApi {

    /**
     * Retrofit leaves out any field whose value is null, so email sign-in can pass null social
     * values and the reverse.
     */
    @FormUrlEncoded
    @POST("api/v2/users/sign_in")
    suspend fun signInUser(
            @Field("user[email]") userEmail: String?,
            @Field("user[password]") userPassword: String?,
            @Field("user[social_media]") userSocialMedia: String?,
            @Field("user[access_token]") socialAccessToken: String?,
            @Field("user[merge_lazy_account]") mergeLazyAccount: Boolean,
            @Field("user[vk_platform]") platform: String,
    ): UserV2Response



    @Multipart
    @POST("api/v2/users/sign_up")
    suspend fun registerUser(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
            @Part userAvatar: MultipartBody.Part?
    ): UserV2Response

    /**
     * Same path as registerUser, but sent with no body.
     */
    @POST("api/v2/users/sign_up")
    suspend fun registerGuest(): UserV2Response

    @DELETE("api/v2/users/sign_out")
    suspend fun signOutUser(): Response<DeleteUserResponse>

    @DELETE("/api/v2/users/me/account")
    suspend fun deleteAccount(): Response<Unit>

    @FormUrlEncoded
    @POST("api/v2/users/register_android_device")
    suspend fun registerAndroidDevice(@Field("device_token") deviceToken: String)

    @FormUrlEncoded
    @PUT("api/v2/users/password")
    suspend fun changeUserPassword(
        @Field("user[current_password]") userCurrentPassword: String,
        @Field("user[password]") userPassword: String,
        @Field("user[password_confirmation]") userPasswordConfirmation: String
    ): UserV2Response

    /**
     * Each photo goes as its own file part named "photos[file]".
     */
    @Multipart
    @POST("api/v2/users/me/verification_request")
    suspend fun verifyCoachUser(@Part photosFile: List<MultipartBody.Part>)

}
