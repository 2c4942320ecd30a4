/*
 * Wraps the TrainingDaysApi calls for one course's training days and maps each server response to
 * a TrainingDayCourse through TrainingDayCourseApiMapper. For writes, domain exercises are
 * converted by DayExerciseDtoMapper, placed in an EditTrainingDayDto and sent inside an
 * EditTrainingDayRequest. getCourseTrainingDays, getDeletedDayExercises,
 * getDeletedExercisesForCourse and updateTrainingDay wrap failures in a Result through
 * coRunCatching. The other methods let API, mapping and require exceptions reach the caller. The
 * class keeps no state beyond its three injected collaborators.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayRequest
import java.time.Instant

class TrainingDayRemoteDataSource(
    private val api: TrainingDaysApi,
    private val trainingDayCourseApiMapper: TrainingDayCourseApiMapper,
    private val dayExerciseDtoMapper: DayExerciseDtoMapper
) {

    suspend fun changeCourseTrainingDaysList(courseId: Long, sortedTrainingDayIds: List<Long>, trainingDayIdsToRemove: List<Long>) {
        // An empty list is sent as null rather than as an empty list. For example, sorted [] and
        // remove [5] sends sortedIds = null and deletedIds = [5].
        api.changeCourseTrainingDaysList(
            courseId = courseId,
            sortedIds = sortedTrainingDayIds.takeIf { it.isNotEmpty() },
            deletedIds = trainingDayIdsToRemove.takeIf { it.isNotEmpty() }
        )
    }

    suspend fun createTrainingDay(courseId: Long, trainingDayTitle: String, exercises: List<TrainingDayExercise>): TrainingDayCourse {
        // This check runs before any request is built. The method is not wrapped in coRunCatching,
        // so a blank or whitespace-only title throws IllegalArgumentException to the caller.
        require(trainingDayTitle.isNotBlank()) { "trainingDayTitle must not be blank for courseId=$courseId" }
        val editTrainingDayDto = EditTrainingDayDto().apply {
            title = trainingDayTitle
            // Exercises are mapped in the order of the input list.
            addExercises(exercises.map(dayExerciseDtoMapper::fromDomain))
        }

        return trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = api.createCourseTrainingDay(
                courseId = courseId,
                body = EditTrainingDayRequest(trainingDay = editTrainingDayDto)
            )
        )
    }

    @Deprecated("use function with particular day's parameters")
    suspend fun createTrainingDayLegacy(courseId: Long, editTrainingDayDto: EditTrainingDayDto): TrainingDayCourse {
        // The caller's DTO is sent unchanged, with no title check.
        return trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = api.createCourseTrainingDay(
                courseId = courseId,
                body = EditTrainingDayRequest(editTrainingDayDto)
            )
        )
    }

    /**
     * Returns nothing; any failure from the API call propagates.
     */
    suspend fun deleteTrainingDay(courseId: Long, trainingDayId: Long) {
        api.deleteTrainingDayId(
            courseId = courseId,
            dayId = trainingDayId
        )
    }

    /**
     * Here id is the course id and is also passed to the mapper as courseId.
     */
    suspend fun getCourseTrainingDayDetails(id: Long, trainingDayId: Long): TrainingDayCourse {
        return trainingDayCourseApiMapper.toDomain(
            courseId = id,
            dto = api.getCourseTrainingDayDetails(
                courseId = id,
                dayId = trainingDayId
            )
        )
    }

    /**
     * The mapped course and latestUpdatedAt both come from the same single response dto.
     * updatedSince is forwarded as given, null included.
     */
    suspend fun getCourseTrainingDays(id: Long, updatedSince: String?): Result<TrainingDaysRemoteResult> = coRunCatching {
        val dto = api.getCourseTrainingDays(id, updatedSince)

        TrainingDaysRemoteResult(
            trainingDayCourse = trainingDayCourseApiMapper.toDomain(
                courseId = id,
                dto = dto,
            ),
            latestUpdatedAt = trainingDayCourseApiMapper.mapToLatestUpdatedAt(dto)
        )
    }

    suspend fun getCourseTrainingDaysOnly(id: Long): TrainingDayCourse {
        return trainingDayCourseApiMapper.toDomain(
            courseId = id,
            dto = api.getCourseTrainingDaysOnly(
                courseId = id
            )
        )
    }

    /**
     * A non-null Instant is sent as its ISO-8601 text from toString; null is forwarded as null.
     */
    suspend fun getDeletedCourseTrainingDays(id: Long, deletedSince: Instant?): TrainingDayCourse {
        return trainingDayCourseApiMapper.toDomain(
            courseId = id,
            dto = api.getDeletedCourseTrainingDays(
                courseId = id,
                deletedSince = deletedSince?.toString()
            )
        )
    }

    /**
     * Uses the same Instant-to-text conversion as above, but failures come back as Result.failure
     * instead of being thrown.
     */
    suspend fun getDeletedDayExercises(courseId: Long, trainingDayId: Long, deletedSince: Instant?): Result<TrainingDayCourse> = coRunCatching {
        trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = api.getDeletedDayExercises(
                courseId = courseId,
                dayId = trainingDayId,
                deletedSince = deletedSince?.toString()
            )
        )
    }

    suspend fun getDeletedExercisesForCourse(courseId: Long, deletedSince: Instant?): Result<TrainingDayCourse> = coRunCatching {
        trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = api.getDeletedExercisesForCourse(
                courseId = courseId,
                deletedSince = deletedSince?.toString()
            )
        )
    }

    suspend fun resetTrainingDayProgress(courseId: Long, trainingDayId: Long): TrainingDayCourse {
        val response = api.resetTrainingDayProgress(courseId, trainingDayId)
        // A response without a trainingDay throws IllegalArgumentException before mapping. The
        // method is not wrapped in Result, so the exception propagates.
        requireNotNull(response.trainingDay) { "Expected to have training day from response for courseId=$courseId; dayId=$trainingDayId" }

        return trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = response
        )
    }

    suspend fun skipTrainingDay(courseId: Long, dayId: Long) {
        api.skipCourseTrainingDay(
            courseId = courseId,
            dayId = dayId
        )
    }

    suspend fun updateTrainingDay(
        courseId: Long,
        trainingDay: TrainingDay,
        exercises: List<TrainingDayExercise>,
        deletedExercises: List<TrainingDayExercise>
    ): Result<TrainingDayCourse> = coRunCatching {
        // orEmpty makes a null title fail the same way as a blank one. This check runs inside
        // coRunCatching, so it yields Result.failure rather than throwing.
        require(trainingDay.title.orEmpty().isNotBlank()) { "trainingDayTitle must not be blank for courseId=$courseId, dayId=${trainingDay.id}" }
        val editTrainingDayDto = EditTrainingDayDto().apply {
            title = trainingDay.title

            val exercisesDtoList: List<DayExerciseDto> = exercises.map(dayExerciseDtoMapper::fromDomain)
            addExercises(exercisesDtoList)
            // This reads the exercises just added through the DTO's exercises property.
            val addedExercises = this.exercises
            // Each removed exercise is mapped like a kept one and then flagged with
            // setDelete(true), so the server gets it in the same list.
            val removeExercisesDtoList = deletedExercises.map {
                dayExerciseDtoMapper.fromDomain(it).apply {
                    setDelete(true)
                }
            }
            // Deleted entries go first, then current ones. For example, exercises [A, B] with
            // deleted [C] become [C(delete), A, B]. The new list is filled before the clear below,
            // so the entries read into addedExercises are kept.
            val result = mutableListOf<DayExerciseDto>().apply {
                addAll(removeExercisesDtoList)
                addAll(addedExercises)
            }
            // The DTO's list is replaced in place with the combined order built above.
            this.exercises.clear()
            this.exercises.addAll(result)
        }

        trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = api.updateCourseTrainingDay(
                courseId = courseId,
                dayId = trainingDay.id,
                body = EditTrainingDayRequest(editTrainingDayDto)
            )
        )
    }

    /**
     * Sends the caller-built DTO as is. Unlike updateTrainingDay, it has no title check, no
     * deleted-exercise merge and no Result wrapping.
     */
    @Deprecated("use function with particular day's parameters")
    suspend fun updateTrainingDayLegacy(
        courseId: Long,
        trainingDayId: Long,
        editTrainingDayDto: EditTrainingDayDto
    ): TrainingDayCourse {
        return trainingDayCourseApiMapper.toDomain(
            courseId = courseId,
            dto = api.updateCourseTrainingDay(
                courseId = courseId,
                dayId = trainingDayId,
                body = EditTrainingDayRequest(editTrainingDayDto)
            )
        )
    }
}
