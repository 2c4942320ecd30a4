/*
 * Saves a finished workout to the health store as an exercise session, then adds active calories
 * over the same time span when the data allows it. Without write permission the call succeeds and
 * writes nothing.
 */
package fitness.online.app.fit.google.health.repository

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.fit.google.health.GoogleHealthWriteDataSource
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsController

class GoogleHealthWorkoutRepository(
    private val googleHealthDataManager: GoogleHealthWriteDataSource,
    private val permissionsController: GoogleHealthPermissionsController
) {
    suspend fun saveWorkout(
        workoutResult: WorkoutResult
    ): Result<Unit> {

        // Workouts whose fitClientKey is "band" are skipped and reported as success.
        if (workoutResult.fitClientKey == "band") return Result.success(Unit)
        if (permissionsController.hasWorkoutWritePermissions() != true) return Result.success(Unit)

        // The return inside onFailure exits saveWorkout, so a failed session write skips the
        // calorie write.
        googleHealthDataManager.writeExerciseSession(workoutResult)
            .onFailure { return Result.failure(it) }

        // The value is truncated to whole calories: 250.9 gives 250, while 0.7 gives 0 and is
        // dropped.
        val calories = workoutResult.calculatedCalories
            ?.toInt()
            ?.takeIf { it > 0 }
        val startedAt = workoutResult.startedAt
        val endedAt = workoutResult.endedAt
        if (calories == null || startedAt == null || endedAt == null) return Result.success(Unit)

        return googleHealthDataManager.writeActiveCaloriesBurned(
            calories,
            startedAt,
            endedAt,
            workoutResult.guid.toString()
        )
    }

    companion object {
    }
}
