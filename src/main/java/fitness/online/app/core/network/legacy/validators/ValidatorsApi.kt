/*
 * Retrofit form-encoded POST calls to the validators endpoints: an email availability check and a
 * sign-up check by social-network token, offered both as an RxJava Observable and as suspend
 * calls.
 */
package fitness.online.app.core.network.legacy.validators

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ValidatorsApi {

  @FormUrlEncoded
  @POST("api/v2/validators/email_available")
  suspend fun postApiV1ValidatorsEmailAvailableRx(@Field("email") email: String): Unit

  @Deprecated("")
  @POST("api/v2/validators/is_user_signed_up")
  @FormUrlEncoded
  fun isUserSignedUpRx(@Field("social_media") socialMedia: String, @Field("access_token") accessToken: String): Observable<Any>


  /**
   * Unlike the Observable variant, this call also sends vk_platform, and its Unit result discards
   * any response body.
   */
  @FormUrlEncoded
  @POST("api/v2/validators/is_user_signed_up")
  suspend fun isUserSignedUp(@Field("social_media") socialMedia: String, @Field("access_token") accessToken: String, @Field("vk_platform") platform: String): Unit
}
