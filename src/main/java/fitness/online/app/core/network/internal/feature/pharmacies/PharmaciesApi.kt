/*
 * Retrofit endpoints for the pharmacies of one course: create, update, delete and list, all keyed
 * by the course id in the path.
 */
package fitness.online.app.core.network.internal.feature.pharmacies

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PharmaciesApi {

    /**
     * Sends form fields nested under pharmacy[...]; Retrofit leaves out a null comment or use date
     * instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("api/v2/courses/{course_id}/pharmacies")
    suspend fun createPharmacy(
        @Path("course_id")
        courseId: Long,
        @Field("pharmacy[post_pharmacy_id]")
        handbookPharmacyId: Long,
        @Field("pharmacy[comment]")
        comment: String?,
        @Field("pharmacy[use_date]")
        useDay: String?
    ): CoursePharmacyResponse


    /**
     * Same form body as create, with the pharmacy id added to the path, so changing one field
     * needs the other fields too.
     */
    @FormUrlEncoded
    @PUT("api/v2/courses/{course_id}/pharmacies/{id}")
    suspend fun updatePharmacy(
        @Path("course_id")
        courseId: Long,
        @Path("id")
        pharmacyId: Long,
        @Field("pharmacy[post_pharmacy_id]")
        handbookPharmacyId: Long,
        @Field("pharmacy[comment]")
        comment: String?,
        @Field("pharmacy[use_date]")
        useDay: String?
    ): CoursePharmacyResponse


    /**
     * Returns nothing, so no response body is read.
     */
    @DELETE("api/v2/courses/{course_id}/pharmacies/{id}")
    suspend fun deletePharmacyById(
        @Path("course_id")
        courseId: Long,
        @Path("id")
        pharmacyId: Long
    )

    /**
     * Reads the list through the same response type as create and update.
     */
    @GET("api/v2/courses/{course_id}/pharmacies")
    suspend fun getPharmaciesByCourseId(
        @Path("course_id")
        courseId: Long
    ): CoursePharmacyResponse

}
