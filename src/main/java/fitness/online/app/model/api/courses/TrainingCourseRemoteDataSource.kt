/*
 * Wraps a course HTTP API for the training-course feature: each method calls one CourseApi
 * endpoint and, where a course comes back, turns the response into a TrainingCoursesDetails
 * through CoursesApiMapper. Methods that return a Result run their work inside coRunCatching,
 * while the others return plain values, so any exception from the call or the mapping reaches
 * their callers directly. Both schedule changes send a raw JSON body built as a string with the
 * shared media type from the companion object.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.extensions.coRunCatching
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TrainingCourseRemoteDataSource(
    private val api: CourseApi,
    private val coursesApiMapper: CoursesApiMapper,
) {
    /**
     * beforeId is handed to the API unchanged, including when it is null.
     */
    suspend fun getCourses(
        beforeId: Long?,
    ): TrainingCoursesDetails = coursesApiMapper.mapCoursesResponseToDomain(
        api.getCourses(beforeId = beforeId)
    )

    suspend fun getCourseById(
        id: Long,
    ): TrainingCoursesDetails = coursesApiMapper.mapCoursesResponseToDomain(
        api.getCourseById(courseId = id)
    )

    suspend fun viewCourse(
        id: Long,
    ): TrainingCoursesDetails = coursesApiMapper.mapCoursesResponseToDomain(
        api.viewCourse(courseId = id)
    )

    suspend fun createCourseById(
        templateId: Long,
    ): TrainingCoursesDetails {
        // Only templateId is set on the DTO here, whereas createCourseFromReferral uses the same
        // endpoint with name, link id and visit kind instead.
        val course = api.createCourse(
            request = CreateCourseRequest(CreateCourseRequest.CreateCourseDto(templateId = templateId))
        )
        return coursesApiMapper.mapCoursesResponseToDomain(course)
    }

    suspend fun publishCourse(
        courseId: Long,
    ): Result<TrainingCoursesDetails> = coRunCatching {
        val publishedCourse = api.publishCourse(courseId = courseId)
        coursesApiMapper.mapCoursesResponseToDomain(publishedCourse)
    }

    suspend fun deleteCourseById(
        id: Long,
    ) {
        api.deleteCourse(courseId = id)
    }

    suspend fun createCustomCourse(
        courseName: String,
    ): TrainingCoursesDetails {
        // Only the name comes from the caller; courseMission is always sent as an empty string.
        val course = api.createCustomCourse(courseName = courseName, courseMission = "")
        return coursesApiMapper.mapCoursesResponseToDomain(course)
    }

    suspend fun changeCourseSchedule(
        id: Long,
        schedule: Int,
    ) {
        // The three cyclic fields are written as explicit JSON nulls, so they are sent in the body
        // with a null value rather than left out. The schedule Int is interpolated as a bare JSON
        // number.
        val json = """
            {
                "course": {
                    "schedule": $schedule,
                    "cyclic_schedule_start_on": null,
                    "cyclic_schedule_workout_days": null,
                    "cyclic_schedule_rest_days": null
                }
            }
        """.trimIndent().toRequestBody(JSON_MEDIA_TYPE)
        api.changeCourseSchedule(
            courseId = id,
            requestBody = json,
        )
    }

    suspend fun changeCyclicSchedule(
        id: Long,
        startOn: Instant,
        workoutDays: Int,
        restDays: Int,
    ) {
        // buildScheduleJson keeps its default schedule of 0, so a cyclic change always sends
        // schedule 0. For example, workoutDays 3 and restDays 2 give
        // "cyclic_schedule_workout_days": 3 and "cyclic_schedule_rest_days": 2.
        val json = buildScheduleJson(
            startOn = startOn,
            workoutDays = workoutDays,
            restDays = restDays,
        ).toRequestBody(JSON_MEDIA_TYPE)
        api.changeCourseSchedule(
            courseId = id,
            requestBody = json,
        )
    }

    suspend fun changeCourseName(
        id: Long,
        newName: String,
    ) {
        api.changeCourseName(
            courseId = id,
            name = newName,
        )
    }

    suspend fun addCourseFavourite(
        courseId: Long,
    ): Result<TrainingCoursesDetails> = coRunCatching {
        val updatedCourse = api.addCourseFavourite(courseId = courseId)

        coursesApiMapper.mapCoursesResponseToDomain(updatedCourse)
    }

    suspend fun removeCourseFavourite(
        courseId: Long,
    ): Result<TrainingCoursesDetails> = coRunCatching {
        val updatedCourse = api.removeCourseFavourite(courseId = courseId)

        coursesApiMapper.mapCoursesResponseToDomain(updatedCourse)
    }

    suspend fun resetCourse(
        courseId: Long,
    ): Result<TrainingCoursesDetails> = coRunCatching {
        val updatedCourse = api.resetCourseProgress(courseId = courseId)

        coursesApiMapper.mapCoursesResponseToDomain(updatedCourse)
    }

    suspend fun createReferralLink(
        courseId: Long,
    ): Result<CreateReferralLinkResponse> = coRunCatching {
        api.createReferralLink(courseId = courseId)
    }

    suspend fun getReferralInfo(
        foLinkId: String,
    ): Result<ReferralInfoDto> = coRunCatching {
        api.getReferralInfo(foLinkId = foLinkId)
    }

    suspend fun createCourseFromReferral(
        name: String,
        sharedLinkId: String,
        visitKind: ReferralVisitKindDto,
    ): Result<TrainingCoursesDetails> = coRunCatching {
        // The call and its mapping both run inside coRunCatching, so the outcome of either is
        // handled there rather than by the caller.
        val response = api.createCourse(
            request = CreateCourseRequest(
                CreateCourseRequest.CreateCourseDto(
                    name = name,
                    sharedLinkId = sharedLinkId,
                    visitKind = visitKind,
                ),
            ),
        )
        coursesApiMapper.mapCoursesResponseToDomain(response)
    }

    suspend fun getCourseReferralStats(
        courseId: Long,
    ): Result<CourseReferralInfo> = coRunCatching {
        val response = api.getReferralStats(courseId = courseId)
        coursesApiMapper.mapCourseReferralInfoToDomain(response)
    }

    @Suppress("detekt.MagicNumber")
    private fun buildScheduleJson(
        schedule: Int = 0,
        startOn: Instant? = null,
        workoutDays: Int? = null,
        restDays: Int? = null,
    ): String {
        // When startOn is null, dateValue stays null, and string interpolation prints it as the
        // literal null, which is a JSON null. Otherwise the instant is formatted as ISO_INSTANT
        // and wrapped in quotes, so Instant.EPOCH becomes "1970-01-01T00:00:00Z".
        val dateValue = startOn?.let {
            val zoned = it.atZone(ZoneOffset.UTC)
            "\"${zoned.format(DateTimeFormatter.ISO_INSTANT)}\""
        }
        // Null workoutDays or restDays also interpolate as null. Values are inserted without
        // escaping, which is enough here because every value is a number, null or an ISO
        // timestamp.
        return """
            {
                "course": {
                    "schedule": $schedule,
                    "cyclic_schedule_start_on": $dateValue,
                    "cyclic_schedule_workout_days": $workoutDays,
                    "cyclic_schedule_rest_days": $restDays
                }
            }
        """.trimIndent()
    }

    companion object {
        /**
         * A single media type serves both schedule bodies, declaring JSON with UTF-8.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
