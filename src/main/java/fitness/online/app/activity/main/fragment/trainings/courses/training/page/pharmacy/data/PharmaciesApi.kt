/*
 * Retrofit endpoints for listing, creating, updating and deleting a course's pharmacy entries
 * under api/v2/courses/{course_id}/pharmacies.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.model.CoursePharmacyResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PharmaciesApi {

    @GET("api/v2/courses/{course_id}/pharmacies")
    suspend fun getPharmaciesByCourseId(
        @Path("course_id") courseId: Long
    ): CoursePharmacyResponse

    @FormUrlEncoded
    @PUT("api/v2/courses/{course_id}/pharmacies/{id}")
    suspend fun updatePharmacy(
        @Path("course_id") courseId: Long,
        @Path("id") pharmacyId: Long,
        @Field("pharmacy[post_pharmacy_id]") handbookPharmacyId: Long,
        @Field("pharmacy[comment]") comment: String?,
        @Field("pharmacy[use_date]") useDay: String?,
    ): CoursePharmacyResponse

    /**
     * No item id is sent, and the created entry comes back in CoursePharmacyResponse.
     */
    @FormUrlEncoded
    @POST("api/v2/courses/{course_id}/pharmacies")
    suspend fun createPharmacy(
        @Path("course_id") courseId: Long,
        @Field("pharmacy[post_pharmacy_id]") handbookPharmacyId: Long,
        @Field("pharmacy[comment]") comment: String?,
        @Field("pharmacy[use_date]") useDay: String?,
    ): CoursePharmacyResponse

    /**
     * The Unit return type means any response body is ignored.
     */
    @DELETE("api/v2/courses/{course_id}/pharmacies/{id}")
    suspend fun deletePharmacyById(
        @Path("course_id") courseId: Long,
        @Path("id") pharmacyId: Long) : Unit
}
