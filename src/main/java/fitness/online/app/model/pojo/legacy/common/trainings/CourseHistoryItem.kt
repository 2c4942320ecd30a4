package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.domain.model.training.day.TrainingDay

/**
 * Запись истории тренировок
 *
 * @property date дата
 * @property completionPercentage процент выполнения
 * @property day [TrainingDay]
 * @property courseHistoryExercises комплекс упражнений
 */
data class CourseHistoryItem(
    @JvmField val date: String,
    @JvmField val completionPercentage: Int,
    @JvmField val day: TrainingDay
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString. A copy() starts
     * with a new empty list.
     */
    @JvmField
    val courseHistoryExercises = mutableListOf<CourseHistoryExercise>()
}
