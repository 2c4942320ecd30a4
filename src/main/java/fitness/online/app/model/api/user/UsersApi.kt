/*
 * Retrofit interface whose suspend functions map to the v2 users endpoints: a filtered, paged user
 * search, a profile lookup by id, and reading and updating the signed-in user's profile. Three
 * methods send PATCH to the same "me/about" path and differ only in body encoding. Photos go as a
 * converter-serialized body, while general profile fields and mobile widgets go as form fields.
 * Retrofit generates the implementation, and each call suspends until the response is parsed into
 * the declared type.
 */
package fitness.online.app.model.api.user

import fitness.online.app.core.network.legacy.user.UserV2Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface UsersApi {

    /**
     * Every filter is nullable and defaults to null, and Retrofit leaves out a query parameter
     * whose value is null, so callers name only the filters they need.
     */
    @GET("api/v2/users")
    suspend fun getUsers(
            @Query("page") page: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("term") term: String? = null,
            @Query("min_age") minAge: Int? = null,
            @Query("max_age") maxAge: Int? = null,
            @Query("min_weight") minWeight: Int? = null,
            @Query("max_weight") maxWeight: Int? = null,
            @Query("min_height") minHeight: Int? = null,
            @Query("max_height") maxHeight: Int? = null,
            @Query("min_waist") minWaist: Int? = null,
            @Query("max_waist") maxWaist: Int? = null,
            @Query("min_bust") minBust: Int? = null,
            @Query("max_bust") maxBust: Int? = null,
            @Query("min_hips") minHips: Int? = null,
            @Query("max_hips") maxHips: Int? = null,
            @Query("with_photo_only") withPhotoOnly: Boolean? = null,
            @Query("gender") gender: Int? = null,
            @Query("country_id") countryId: Long? = null,
            @Query("city_id") cityId: Long? = null
    ): UsersShortListResponse

    @GET("api/v2/users/{user_id}/about")
    suspend fun getUserDetailsById(@Path("user_id") userId: Long): UserV2Response

    /**
     * The DTO is serialized as the request body by whatever converter the Retrofit instance was
     * built with.
     */
    @PATCH("api/v2/users/me/about")
    suspend fun patchUserPhotos(@Body patchUserPhotos: PatchUserPhotosDto): UserV2Response

    /**
     * Each map entry becomes its own form field, and each id in the list is sent under the same
     * repeated array key. A null list adds no such field. The wildcard suppression keeps the map's
     * value type as plain Object in the Java signature.
     */
    @FormUrlEncoded
    @PATCH("api/v2/users/me/about")
    suspend fun patchUser(
            @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
            @Field("user[trainer_specialization_ids][]") specificationIds: List<Int>?
    ): UserV2Response

    @GET("api/v2/users/me/about")
    suspend fun getActiveUserDetails(): UserV2Response

    /**
     * The whole widget setting travels as one string form field.
     */
    @FormUrlEncoded
    @PATCH("api/v2/users/me/about")
    suspend fun patchUserMobileWidgets(
            @Field("user[mobile_widgets]") mobileWidgets: String
    ): UserV2Response
}
