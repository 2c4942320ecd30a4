/*
 * Wraps the remote completed-sets API for creating, deleting, patching and loading a user's
 * completed exercise sets, turning responses into domain models through two mappers. Creation
 * first looks up each set's exercise type in the handbook so the pending DTOs can carry it.
 * loadCompletedSets picks one of three fetchers based on the CompletedSetsForArg case and wraps
 * the outcome in a Result. The public fetchers it calls do not wrap their results, so anything the
 * API call throws reaches their direct callers. Timestamps are sent as Instant.toString() strings,
 * and the class keeps no state between calls.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.days.TrainingDayCourseApiMapper
import java.time.Instant

class ExerciseCompletedSetsRemoteDataSource(
    private val api: CourseCompletedSetsApi,
    private val completedSetsApiMapper: ExerciseCompletedSetsApiMapper,
    private val trainingDayCourseApiMapper: TrainingDayCourseApiMapper,
    private val handbookRepository: HandbookRepository,
) {
    private companion object {
        /**
         * Used only for course loads where the caller passed neither a limit nor updatedSince.
         */
        private const val DEFAULT_COURSE_SETS_LIMIT = 100
    }

    suspend fun createExerciseCompletedSets(sets: List<ExerciseCompletedSet>) = coRunCatching {
        // Runs one handbook lookup per set, one after another; the exercise type is null when the
        // handbook has no such exercise, and sets that are equal collapse into a single map key.
        val setsWithExerciseType = sets.associateWith {
            handbookRepository.getExercise(it.completedHandbookExerciseId)?.exerciseType
        }
        val request = CreateExerciseCompletedSetRequest(completedSetsApiMapper.mapToDtoPending(setsWithExerciseType))
        val response = api.createCompletedSets(request)
        // The created-sets response is mapped without a courseId, unlike the course and
        // training-day loads.
        trainingDayCourseApiMapper.toDomain(response)
    }

    suspend fun deleteCompletedSet(completedSetToDelete: ExerciseCompletedSet) = coRunCatching {
        // workoutGuid is sent as null when the set has no workout UUID.
        api.deleteApiV2CompletedSetsByUuid(
            competedSetsUuid = completedSetToDelete.completedSetUuid.toString(),
            courseId = completedSetToDelete.courseId,
            workoutGuid = completedSetToDelete.workoutUuid?.toString()
        )
    }

    suspend fun loadCompletedSets(
        forArg: CompletedSetsForArg,
        page: Int?,
        limit: Int?,
        updatedSince: Instant?
    ): Result<TrainingDayCourse?> {
        return coRunCatching {
            // For example, ForCourse with limit null and updatedSince null requests 100 sets, but
            // with updatedSince set and limit null it sends no limit at all.
            when (forArg) {
                is CompletedSetsForArg.ForCourse -> {
                    // Without an explicit limit, only a full load (no updatedSince) gets the default limit
                    val actualLimit = if (limit == null && updatedSince == null) {
                        DEFAULT_COURSE_SETS_LIMIT
                    } else {
                        limit
                    }
                    loadCompletedSetsForCourse(
                        courseId = forArg.courseId,
                        page = page,
                        limit = actualLimit,
                        updatedSinceUtc = updatedSince?.toString()
                    )
                }

                is CompletedSetsForArg.ForTrainingDay -> {
                    // Page and limit are not forwarded for a training day, so that endpoint is
                    // called without paging.
                    loadCompletedSetsForTrainingDay(
                        courseId = forArg.courseId,
                        trainingDayId = forArg.trainingDayId,
                        updatedSince = updatedSince
                    )
                }

                is CompletedSetsForArg.ForHandbookExercise -> {
                    // Unlike the course case, no default limit is applied here, so a null limit
                    // stays null.
                    loadCompletedSetsForHandbookExercise(
                        exerciseId = forArg.handbookId,
                        page = page,
                        limit = limit,
                        updatedSinceUtc = updatedSince?.toString()
                    )
                }

                is CompletedSetsForArg.ForHandbookExerciseInCourse,
                is CompletedSetsForArg.ForTrainingDayExercise -> {
                    // These two cases make no request; the Result then holds null rather than a
                    // failure.
                    null
                }
            }

        }
    }

    suspend fun loadCompletedSetsForCourse(
        courseId: Long,
        page: Int?,
        limit: Int?,
        updatedSinceUtc: String?
    ): TrainingDayCourse {
        val response = api.getCompletedSetsForCourse(
            courseId = courseId,
            page = page,
            limit = limit,
            updatedSince = updatedSinceUtc
        )
        // Passes courseId into the mapper, unlike the handbook-exercise load, whose mapper call
        // gets only the response.
        return trainingDayCourseApiMapper.toDomain(courseId, response)
    }

    suspend fun loadCompletedSetsForHandbookExercise(
        exerciseId: Long,
        page: Int?,
        limit: Int?,
        updatedSinceUtc: String?
    ): TrainingDayCourse {
        val response = api.getCompletedSetsForHandbookExercise(
            exerciseId = exerciseId,
            page = page,
            limit = limit,
            updatedSinceUtc = updatedSinceUtc
        )
        return trainingDayCourseApiMapper.toDomain(response)
    }

    suspend fun loadCompletedSetsForTrainingDay(
        courseId: Long,
        trainingDayId: Long,
        updatedSince: Instant?
    ): TrainingDayCourse {
        val response = api.getCompletedSetsForTrainingDay(
            courseId = courseId,
            trainingDayId = trainingDayId,
            updatedSince = updatedSince?.toString()
        )
        return trainingDayCourseApiMapper.toDomain(courseId, response)
    }

    suspend fun loadDeletedCompletedSetsForCourse(
        courseId: Long,
        deletedSince: Instant?
    ) = coRunCatching {
        api.getDeletedCompletedSetsForCourse(
            courseId,
            deletedSince?.toString()
        ).let { response ->
            trainingDayCourseApiMapper.toDomain(courseId, response)
        }
    }

    suspend fun loadDeletedCompletedSetsForTrainingDay(
        courseId: Long,
        trainingDayId: Long,
        deletedSince: Instant?
    ) = coRunCatching {
        // This returns a plain list of sets from completedSetsApiMapper rather than a
        // TrainingDayCourse; a missing completedSets field maps as an empty list.
        api.getDeletedCompletedSetsForTrainingDay(
            courseId = courseId,
            trainingDayId = trainingDayId,
            deletedSince = deletedSince?.toString()
        ).let { response ->
            completedSetsApiMapper.mapToDomain(response.completedSets.orEmpty())
        }
    }

    suspend fun patchCompletedSet(patchedCompletedSet: ExerciseCompletedSet): Result<Unit> {
        // The request is built before coRunCatching, so an exception from mapToPatchDto is thrown
        // to the caller instead of being returned inside the Result.
        val request = PatchExerciseCompletedSetRequest(completedSetsApiMapper.mapToPatchDto(patchedCompletedSet))
        return coRunCatching {
            api.patchCompletedSetByUuid(patchedCompletedSet.completedSetUuid.toString(), request)
        }
    }
}
