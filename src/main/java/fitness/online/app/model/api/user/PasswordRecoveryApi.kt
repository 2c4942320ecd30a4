package fitness.online.app.model.api.user

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Password recovery api
 */
interface PasswordRecoveryApi {

    /**
     * forgot password by email
     */
    @POST("api/v2/users/forgot")
    @FormUrlEncoded
    suspend fun forgotPasswordByEmail(
        @Field("user[email]") userEmail: String
    )

    /**
     * forgot password completion with code and new password
     */
    @POST("api/v2/users/forgot/complete")
    @FormUrlEncoded
    suspend fun forgotPasswordByEmailChange(
        @Field("user[email]") userEmail: String,
        @Field("user[code]") userCode: String,
        @Field("user[password]") userPassword: String
    ): PasswordChangeResponse

    /**
     * forgot password code check
     */
    @POST("api/v2/users/forgot/check")
    @FormUrlEncoded
    suspend fun forgotPasswordByEmailCheck(
        @Field("user[email]") userEmail: String,
        @Field("user[code]") userCode: String
    )
}
