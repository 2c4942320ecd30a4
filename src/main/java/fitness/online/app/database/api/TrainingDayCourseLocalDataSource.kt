/*
 * Saves a training day course in one suspend call; by default percents are force-updated and
 * exercises are not reconciled.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.day.TrainingDayCourse

interface TrainingDayCourseLocalDataSource {
    suspend fun saveDays(
        day: TrainingDayCourse,
        forceUpdatePercents: Boolean = true,
        reconcileExercises: Boolean = false
    )
}
