/*
 * Converts between the stored PendingWorkoutResultEntity and the domain PendingWorkoutResult. The
 * workout result goes through WorkoutResultEntity's own conversions, and the action is copied
 * unchanged.
 */
package fitness.online.app.database.data.training.result.pending

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResult
import fitness.online.app.database.data.training.result.WorkoutResultEntity

class PendingWorkoutResultEntityMapper {

    fun toDomain(entity: PendingWorkoutResultEntity): PendingWorkoutResult {
        return PendingWorkoutResult(
                workoutResult = entity.pendingWorkoutResult.toDomain(),
                action = entity.action,
        )
    }

    fun toEntity(model: PendingWorkoutResult): PendingWorkoutResultEntity {
        return PendingWorkoutResultEntity(
                pendingWorkoutResult = WorkoutResultEntity.fromDomain(model.workoutResult),
                action = model.action,
        )
    }
}
