/*
 * Declares suspending calls that upload, update and delete workout results and fetch PrileTec data
 * with advices, for all courses or for one course.
 */
package fitness.online.app.core.network.api.feature.priletec

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.domain.model.training.result.PrileTecWithAdvices

interface WorkoutResultRemoteDataSource {

    suspend fun uploadWorkoutResult(workout: WorkoutResult): Result<WorkoutResult>

    suspend fun deleteWorkoutResult(workoutId: Long): Result<Unit>

    suspend fun updateWorkoutResult(workout: WorkoutResult): Result<WorkoutResult>

    suspend fun getAllCoursesPrileTec(): Result<PrileTecWithAdvices>

    suspend fun getCoursePrileTec(courseId: Long): Result<PrileTecWithAdvices>

}
