/*
 * Recomputes stored completion percents for training days from locally held completed sets.
 * Course-wide and list entry points both loop into the per-day method. A day is written back only
 * when its percent has changed.
 */
package fitness.online.app.data.domain.training.progress

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.courses.days.TrainingDaysRepository

import timber.log.Timber

class TrainingDayProgressLocalUpdater(
    val trainingDaysRepository: TrainingDaysRepository,
    val dayCompletionProgressCalculator: TrainingDayCompletionProgressCalculator,
) {

    suspend fun recalculatePercentFromLocalSets(trainingDay: TrainingDay) {
        // The calculation and the write run inside coRunCatching, and any failure is logged in
        // onFailure, so one bad day doesn't stop the rest of a batch.
        coRunCatching {
            val calculatedCompletePercent = dayCompletionProgressCalculator.calculateCompletionPercent(trainingDay)
            // Skips the repository write when the stored percent already matches.
            if (calculatedCompletePercent != trainingDay.completePercent) {
                trainingDaysRepository.updateDayCompletedPercentsById(trainingDay.id, calculatedCompletePercent)
            }
        }.onFailure { e ->
            Timber.e(e, "Failed to apply pending override for day=${trainingDay.id}")
        }
    }

    suspend fun updateCourseDaysProgressLocalFields(courseId: Long) {
        val trainingDays = trainingDaysRepository.getTrainingDaysByCourse(courseId)
        updateDaysProgressLocalField(trainingDays)
    }

    /**
     * Days are recalculated one after another, in list order.
     */
    suspend fun updateDaysProgressLocalField(trainingDays: List<TrainingDay>) {
        trainingDays.forEach { day ->
            recalculatePercentFromLocalSets(day)
        }
    }
}
