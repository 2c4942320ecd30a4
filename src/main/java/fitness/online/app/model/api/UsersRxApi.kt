package fitness.online.app.model.api

import fitness.online.app.feature.feed.data.api.dto.AbuseResponse
import fitness.online.app.model.pojo.legacy.common.user.UsersResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Deprecated(COMMON_USERS_API_DEPRECATED_MESSAGE)
interface UsersRxApi {

    /**
     * @param page    (optional)
     * @param limit   (optional)
     * @param term    (optional)
     * @param minAge  (optional)
     * @param maxAge  (optional)
     * @param minWeight  (optional)
     * @param maxWeight  (optional)
     * @param minHeight  (optional)
     * @param maxHeight  (optional)
     * @param minWaist   (optional)
     * @param maxWaist   (optional)
     * @param minBust    (optional)
     * @param maxBust    (optional)
     * @param minHips    (optional)
     * @param maxHips    (optional)
     * @param withPhotoOnly  (optional)
     * @param gender  (optional)
     * @param countryId  (optional)
     * @param cityId  (optional)
     * @return [Observable]<[UsersResponse]>
     */
    @GET("api/v2/users")
    fun getApiV1Users(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("term") term: String?,
        @Query("min_age") minAge: Int?,
        @Query("max_age") maxAge: Int?,
        @Query("min_weight") minWeight: Int?,
        @Query("max_weight") maxWeight: Int?,
        @Query("min_height") minHeight: Int?,
        @Query("max_height") maxHeight: Int?,
        @Query("min_waist") minWaist: Int?,
        @Query("max_waist") maxWaist: Int?,
        @Query("min_bust") minBust: Int?,
        @Query("max_bust") maxBust: Int?,
        @Query("min_hips") minHips: Int?,
        @Query("max_hips") maxHips: Int?,
        @Query("with_photo_only") withPhotoOnly: Boolean?,
        @Query("gender") gender: Int?,
        @Query("country_id") countryId: Long?,
        @Query("city_id") cityId: Long?
    ): Observable<UsersResponse>

    /**
     * @param userEmail user[email] (optional)
     * @return [Completable]
     */
    @FormUrlEncoded
    @POST("api/v2/users/forgot")
    fun postApiV1UsersForgot(
            @Field("user[email]") userEmail: String?
    ): Completable

    /**
     * @param userEmail user[email] (optional)
     * @param userCode user[code] (optional)
     * @return [Completable]
     */
    @FormUrlEncoded
    @POST("api/v2/users/forgot/check")
    fun postApiV1UsersForgotCheck(
            @Field("user[email]") userEmail: String?,
            @Field("user[code]") userCode: String?
    ): Completable

    /**
     * @param abuseTitle abuse[title] (optional)
     * @param abuseMessage abuse[message] (optional)
     * @param abuseReason abuse[abuse_reason] (optional)
     * @param userId user_id (optional)
     * @return [Observable]<[AbuseResponse]>
     */
    @FormUrlEncoded
    @POST("api/v2/users/{user_id}/abuse")
    fun postApiV1UsersUserIdAbuse(
            @Field("abuse[title]") abuseTitle: String?,
            @Field("abuse[message]") abuseMessage: String?,
            @Field("abuse[abuse_reason]") abuseReason: String?,
            @Path("user_id") userId: Long?
    ): Observable<AbuseResponse>

    /**
     * Hits the same finances paid endpoint as InvoicesApi.markInvoiceAsPaid, but with an Int id.
     * Single emits one response or an error.
     */
    @POST("api/v2/finances/{id}/paid")
    fun postPaid(
            @Path("id") id: Int?
    ): Single<SingleServiceInvoiceResponse>

}
