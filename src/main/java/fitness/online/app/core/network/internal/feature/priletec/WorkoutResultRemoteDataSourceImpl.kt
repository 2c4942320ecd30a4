/*
 * Wraps the workout-result endpoints of CoursePrileTecApi, covering fetching per course or across
 * all courses, upload, update and delete. Each method runs its call inside coRunCatching, so
 * callers get a Result instead of the raw response. Fetches combine mapped results with mapped
 * training advices into PrileTecWithAdvices. Upload and update first check that the workout's
 * completion totals are filled in. Both map the response's result back to a domain WorkoutResult.
 */
package fitness.online.app.core.network.internal.feature.priletec

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.domain.model.training.result.PrileTecWithAdvices
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.network.api.feature.priletec.WorkoutResultRemoteDataSource

/**
 * Holds no state of its own beyond the three injected collaborators: api performs requests,
 * apiMapper converts result payloads and trainingAdviceApiMapper converts advices.
 */
internal class WorkoutResultRemoteDataSourceImpl(
    private val api: CoursePrileTecApi,
    private val apiMapper: WorkoutResultApiMapper,
    private val trainingAdviceApiMapper: TrainingAdviceApiMapper
) : WorkoutResultRemoteDataSource {

    /**
     * A response with no results gives null results, while missing advices are passed to the
     * mapper as an empty collection, so advices are never skipped.
     */
    override suspend fun getCoursePrileTec(courseId: Long) = coRunCatching {
        val loaded = api.getCoursePrileTec(courseId)
        return@coRunCatching PrileTecWithAdvices(
            results = loaded.results?.let(apiMapper::mapToDomain),
            advices = trainingAdviceApiMapper.mapToDomain(advices = loaded.advices.orEmpty())
        )
    }

    /**
     * Builds the same PrileTecWithAdvices shape as getCoursePrileTec, but from the all-courses
     * endpoint.
     */
    override suspend fun getAllCoursesPrileTec() = coRunCatching {
        val loaded = api.getAllCoursesPrileTec()
        return@coRunCatching PrileTecWithAdvices(
            results = loaded.results?.let(apiMapper::mapToDomain),
            advices = trainingAdviceApiMapper.mapToDomain(advices = loaded.advices.orEmpty())
        )
    }

    /**
     * Every argument is evaluated before api.uploadPrileTec runs, so a null total makes
     * requireNotNull throw and no request is sent. A missing rest average goes through orZero
     * instead of failing. The fit pulse, calories and steps are sent only when fitClientKey is
     * non-null; with a null key and a pulse of 120, clientFitAveragePulse is null.
     */
    override suspend fun uploadWorkoutResult(workout: WorkoutResult): Result<WorkoutResult> = coRunCatching {
        val response = api.uploadPrileTec(
            courseId = workout.courseId,
            trainingDayId = workout.trainingDayId,
            startedAt = workout.startedAt?.toString(),
            endedAt = workout.endedAt?.toString(),
            guid = workout.guid.toString(),
            percentage = workout.clientDayCompletionPercentage,
            restTimeAverage = workout.completionInfo.restTimeAverage.orZero(),
            allWeight = requireNotNull(workout.completionInfo.totalWeightLiftedKg?.toFloat()) {
                "Expected to have fully calculated weight lifted info to upload to server"
            },
            allRepeats = requireNotNull(workout.completionInfo.totalRepeatsDone?.toInt()) {
                "Expected to have fully calculated repeats done info to upload to server"
            },
            allMinutes = requireNotNull(workout.completionInfo.totalMinutesDone?.toFloat()) {
                "Expected to have fully calculated minutes done info to upload to server"
            },
            allSeconds = requireNotNull(workout.completionInfo.totalSecondsDone?.toFloat()) {
                "Expected to have fully calculated seconds done o to upload to server"
            },
            clientFitKey = workout.fitClientKey,
            clientFitAveragePulse = workout.fitClientPulse.takeIf { workout.fitClientKey != null },
            clientFitCalories = workout.fitClientCalories.takeIf { workout.fitClientKey != null },
            clientFitSteps = workout.fitClientSteps.takeIf { workout.fitClientKey != null }
        )
        // The server's copy is mapped back so the caller gets server-side fields rather than the
        // workout it sent.
        val result = response.result?.let(apiMapper::mapToDomain)
        // A response without a result is treated as a failure, and the message includes both the
        // response and the workout for diagnosis.
        requireNotNull(result) { "Failed to uploadPrileTec, response was: $response, workout was: $workout" }
    }

    /**
     * Requires serverId from an earlier upload. It sends only the percentage, totals and fit data;
     * course, day, start and end times and guid are not resent.
     */
    override suspend fun updateWorkoutResult(workout: WorkoutResult): Result<WorkoutResult> = coRunCatching {
        val response = api.patchPrileTec(
            prileTecId = requireNotNull(workout.serverId) { "WorkoutResult serverId should be not null for update" },
            percentage = workout.clientDayCompletionPercentage,
            restTimeAverage = workout.completionInfo.restTimeAverage.orZero(),
            allWeight = requireNotNull(workout.completionInfo.totalWeightLiftedKg?.toFloat()) {
                "Expected to have fully calculated weight lifted info to upload to server"
            },
            allRepeats = requireNotNull(workout.completionInfo.totalRepeatsDone?.toInt()) {
                "Expected to have fully calculated repeats done info to upload to server"
            },
            allMinutes = requireNotNull(workout.completionInfo.totalMinutesDone?.toFloat()) {
                "Expected to have fully calculated minutes done info to upload to server"
            },
            allSeconds = requireNotNull(workout.completionInfo.totalSecondsDone?.toFloat()) {
                "Expected to have fully calculated seconds done o to upload to server"
            },
            clientFitKey = workout.fitClientKey,
            clientFitAveragePulse = workout.fitClientPulse.takeIf { workout.fitClientKey != null },
            clientFitCalories = workout.fitClientCalories.takeIf { workout.fitClientKey != null },
            clientFitSteps = workout.fitClientSteps.takeIf { workout.fitClientKey != null }
        )
        val result = response.result?.let(apiMapper::mapToDomain)

        requireNotNull(result) { "Failed to updateWorkoutResult, response was: $response, workout was: $workout" }
    }

    /**
     * Deletes by server id only, and the block's Unit value becomes the Result's value.
     */
    override suspend fun deleteWorkoutResult(serverId: Long): Result<Unit> = coRunCatching {
        api.deletePrileTec(prileTecId = serverId)
    }
}
