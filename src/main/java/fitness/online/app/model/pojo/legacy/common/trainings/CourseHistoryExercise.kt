/*
 * Pairs a handbook exercise with a training-day exercise, plus a history record id and the time
 * the first set was completed. Equality and hashing use only the two exercise ids, so entries that
 * differ only in record id or time compare equal.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExercise

import java.time.Instant

/**
 * Упражнение из истории тренировок
 *
 * @property handbookExercise [HandbookExercise]
 * @property dayExercise [TrainingDayExercise]
 * @property historyRecordId идентификатор записи истории
 * @property firstSetCompletedAt время окончания первого подхода
 */
data class CourseHistoryExercise(
    val handbookExercise: HandbookExercise,
    val dayExercise: TrainingDayExercise,
    val historyRecordId: Long,
    val firstSetCompletedAt: Instant
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match. A null other yields a null class, which differs from this
        // class, so null compares unequal.
        if (other?.javaClass != CourseHistoryExercise::class.java) return false

        other as CourseHistoryExercise
        if (handbookExercise.id != other.handbookExercise.id) return false
        if (dayExercise.id != other.dayExercise.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = handbookExercise.id.hashCode()
        result = 31 * result + dayExercise.id.hashCode()
        return result
    }
}
