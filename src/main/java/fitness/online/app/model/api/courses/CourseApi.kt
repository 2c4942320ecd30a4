/*
 * Retrofit contract for course endpoints, every path relative to the base URL under
 * api/v2/courses. Most calls suspend and decode a CoursesResponseDto, while deleteCourse and the
 * PUT updates return nothing. Course data goes out as course[...] form fields, a typed request
 * object or a raw RequestBody.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.model.pojo.legacy.common.trainings.CoursesResponseDto
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi {

  /**
   * Retrofit drops null query values, so each filter is sent only when given; beforeId has no
   * default, so callers must pass it, even as null.
   */
  @GET("api/v2/courses")
  suspend fun getCourses(
    @Query("before_id") beforeId: Long?,
    @Query("service_type") serviceType: String? = null,
    @Query("favourite") favourite: Boolean? = null,
    @Query("active") active: Boolean? = null,
    @Query("waiting_for_action") waitingForAction: Boolean? = null,
    @Query("limit") limit: Int? = null,
  ): CoursesResponseDto

  @GET("api/v2/courses/{course_id}")
  suspend fun getCourseById(@Path("course_id") courseId: Long): CoursesResponseDto

  /**
   * Same endpoint as getCourseById, declared without suspend.
   */
  @GET("api/v2/courses/{course_id}")
  fun getCourse(@Path("course_id") courseId: Long): CoursesResponseDto

  /**
   * Form-encoded: name and mission go as course[name] and course[mission] fields, not a JSON body.
   */
  @FormUrlEncoded
  @POST("api/v2/courses")
  suspend fun createCustomCourse(
    @retrofit2.http.Field("course[name]") courseName: String,
    @retrofit2.http.Field("course[mission]") courseMission: String,
  ): CoursesResponseDto

  /**
   * Same endpoint as createCustomCourse, but the configured converter serializes the request
   * object.
   */
  @POST("api/v2/courses")
  suspend fun createCourse(
    @Body request: CreateCourseRequest
  ): CoursesResponseDto

  @DELETE("api/v2/courses/{course_id}")
  suspend fun deleteCourse(@Path("course_id") courseId: Long)

  @POST("api/v2/courses/{course_id}/received")
  suspend fun viewCourse(@Path("course_id") courseId: Long): CoursesResponseDto

  /**
   * Same received endpoint as viewCourse, declared without suspend.
   */
  @POST("api/v2/courses/{course_id}/received")
  fun readCourse(@Path("course_id") courseId: Long): CoursesResponseDto

  /**
   * updateCourse and changeCourseName send identical form PUTs carrying only course[name].
   */
  @FormUrlEncoded
  @PUT("api/v2/courses/{course_id}")
  suspend fun updateCourse(
    @Path("course_id") courseId: Long,
    @retrofit2.http.Field("course[name]") name: String,
  )

  @FormUrlEncoded
  @PUT("api/v2/courses/{course_id}")
  suspend fun changeCourseName(
    @Path("course_id") courseId: Long,
    @retrofit2.http.Field("course[name]") name: String,
  )

  /**
   * Reuses the course PUT; the caller builds the raw body and its content type.
   */
  @PUT("api/v2/courses/{course_id}")
  suspend fun changeCourseSchedule(
    @Path("course_id") courseId: Long,
    @Body requestBody: RequestBody,
  )

  /**
   * Add and remove share one favourite path, told apart only by POST versus DELETE.
   */
  @retrofit2.http.POST("api/v2/courses/{course_id}/favourite")
  suspend fun addCourseFavourite(@Path("course_id") courseId: Long): CoursesResponseDto

  @retrofit2.http.DELETE("api/v2/courses/{course_id}/favourite")
  suspend fun removeCourseFavourite(@Path("course_id") courseId: Long): CoursesResponseDto

  /**
   * levels takes one preformatted string, and gender_filter is always sent because it is non-null.
   */
  @GET("api/v2/courses/templates")
  suspend fun getCourseTemplates(
    @Query("gender_filter") genderFilter: Boolean,
    @Query("levels") trainingLevels: String,
  ): CoursesResponseDto

  @POST("api/v2/courses/{course_id}/publish")
  suspend fun publishCourse(@Path("course_id") courseId: Long): CoursesResponseDto

  @POST("api/v2/courses/{course_id}/reset_progress")
  suspend fun resetCourseProgress(@Path("course_id") courseId: Long): CoursesResponseDto

  @GET("api/v2/courses/referral/info")
  suspend fun getReferralInfo(@Query("fo_link_id") foLinkId: String): ReferralInfoDto

  @GET("api/v2/courses/{course_id}/referral/stats")
  suspend fun getReferralStats(@Path("course_id") courseId: Long): CourseReferralInfoDto

  @POST("api/v2/courses/{course_id}/referral/link")
  suspend fun createReferralLink(@Path("course_id") courseId: Long): CreateReferralLinkResponse
}
