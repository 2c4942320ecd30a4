/*
 * Wraps the remote workout-result API for deleting, fetching and uploading results. Both fetch
 * methods first store the response's advices locally through the Realm source, then map the raw
 * results to domain objects with the mapper. Fetch and upload throw if the response carries no
 * results, while delete reports failures as a Result value.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi
import fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper
import fitness.online.app.data.local.RealmTrainingsDataSource
import fitness.online.app.util.orZero
import network.toResult
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class WorkoutResultRemoteDataSource internal constructor(
    private val api: CoursePrileTecApi,
    private val realmTrainingsDataSource: RealmTrainingsDataSource,
    private val apiMapper: WorkoutResultApiMapper
) {
    suspend fun deleteWorkoutResult(workoutId: Long): Result<Unit> {
        return try {
            api.deletePrileTec(workoutId)
            Result.success(Unit)
        } catch (e: HttpException) {
            // An HTTP error becomes whatever its response converts to through toResult, and the
            // exception itself is the failure if there is no response.
            e.response()?.toResult() ?: Result.failure(e)
        } catch (ce: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being turned
            // into a failed Result by the catch-all below.
            throw ce
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun getAllCoursesPrileTec(): List<WorkoutResult> {
        val response = api.getAllCoursesPrileTec()
        // Advices for courses 5, 5 and 7 give two saveAdvices calls, one per course, and an empty
        // advice list saves nothing.
        val results = response.advices.groupBy { it.courseId }
        results.entries.forEach { (courseId, advices) ->
            realmTrainingsDataSource.saveAdvices(courseId = courseId, advices)
        }
        // Advices are already saved when this throws IllegalArgumentException for missing results.
        return requireNotNull(response.results?.let(apiMapper::mapToDomain)) {
            "Failed to get AllCoursesPrileTec, response was: $response"
        }
    }

    suspend fun getCoursePrileTec(courseId: Long): List<WorkoutResult> {
        val response = api.getCoursePrileTec(courseId)
        // Saved before the null check, so advices persist even if this call then throws.
        realmTrainingsDataSource.saveAdvices(courseId, response.advices)
        val results = response.results?.let(apiMapper::mapToDomain)
        return requireNotNull(results) {
            "Failed to get CoursePrileTec, response was: $response, courseId=$courseId"
        }
    }

    suspend fun uploadWorkoutResult(workout: WorkoutResult): WorkoutResult {
        // Pulse, calories and steps are sent only when a fit key exists, otherwise all three go as
        // null.
        val hasFitnessData = workout.fitClientKey != null
        val response = api.uploadPrileTec(
            courseId = workout.courseId,
            trainingDayId = workout.trainingDayId,
            startedAt = workout.startedAt?.toString(),
            endedAt = workout.endedAt?.toString(),
            guid = workout.guid.toString(),
            percentage = workout.clientDayCompletionPercentage,
            restTimeAverage = workout.completionInfo.restTimeAverage.orZero(),
            allWeight = workout.completionInfo.totalWeightLiftedKg.orZero(),
            allSeconds = workout.completionInfo.totalSecondsDone.orZero(),
            allRepeats = workout.completionInfo.totalRepeatsDone.orZero(),
            allMinutes = workout.completionInfo.totalMinutesDone.orZero(),
            clientFitKey = workout.fitClientKey,
            clientFitAveragePulse = if (hasFitnessData) workout.fitClientPulse else null,
            clientFitCalories = if (hasFitnessData) workout.fitClientCalories else null,
            clientFitSteps = if (hasFitnessData) workout.fitClientSteps else null
        )
        // The upload response carries one result, which is mapped back; if it is missing, this
        // throws IllegalArgumentException.
        return requireNotNull(response.result?.let(apiMapper::mapToDomain)) {
            "Failed to uploadPrileTec, response was: $response, workout was: $workout"
        }
    }
}
