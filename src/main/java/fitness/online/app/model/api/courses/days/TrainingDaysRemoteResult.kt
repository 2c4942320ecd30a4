/*
 * Pairs a training day course with the newest raw updatedAt string, null when none.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayCourse

data class TrainingDaysRemoteResult(
    val trainingDayCourse: TrainingDayCourse,
    val latestUpdatedAt: String?,
)
