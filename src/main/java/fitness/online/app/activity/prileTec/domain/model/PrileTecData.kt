/*
 * Holds one finished workout's results (targets, done totals, day info, fitness-client metrics,
 * finished exercises and review) and derives the calorie value and counter text to display.
 */
package fitness.online.app.activity.prileTec.domain.model

import fitness.online.app.activity.prileTec.domain.TotalDoneWorkoutResultData
import fitness.online.app.activity.prileTec.domain.TotalTargetWorkoutResultData
import fitness.online.app.model.pojo.legacy.common.trainings.WorkoutFitClientData
import java.text.NumberFormat
import java.util.Locale

/**
 * Данные для результатов тренировки
 */
data class PrileTecData(
        val workoutTargetData: TotalTargetWorkoutResultData,
        val workoutTotalDoneData: TotalDoneWorkoutResultData,
        val dayNumber: Int,
        val dayTitleFormatted: String?,
        val totalPercentage: Int,
        val calculatedCalories: Int?,
        val calories: Int?,
        val steps: Int?,
        val pulse: Int?,
        val fitClientData: WorkoutFitClientData?,
        val hasSubscriptionOrTrial: Boolean,
        val finishedExercises: PrileTecFinishedExercises,
        val review: String?
) {

    val formattedCaloriesValue: Int?
        get() {
            val calculated = calculatedCalories
            val saved = calories

            // Either value alone wins when the other is null; otherwise the saved value wins if it
            // reaches 20% of the calculated value.
            return when {
                calculated == null -> saved
                saved == null -> calculated
                calculated == 0 -> saved
                // For example, with calculated 500 the threshold is 100, so saved 120 is shown but
                // saved 80 falls back to 500.
                saved >= calculated * 0.2f -> saved
                else -> {
                    calculated
                }
            }
        }

    companion object {
        /**
         * Null and zero both yield null; other values get locale digit grouping, e.g. 12345
         * becomes "12,345" for Locale.US.
         */
        fun formatFitCounter(value: Int?, locale: Locale): String? {
            return if (value != null && value != 0) {
                NumberFormat.getNumberInstance(locale).format(value)
            } else {
                null
            }
        }
    }
}
