/*
 * Bundles one workout's figures, most paired with a target, along with day details, optional fit
 * counters and exercise rows. Its companion formats those counters for display.
 */
package fitness.online.app.activity.prileTec.fragment.model

import fitness.online.app.model.pojo.realm.common.trainings.WorkoutFitClientData
import java.text.NumberFormat
import java.util.Locale

internal data class PrileTecData(
    val restTimeSeconds: Int,
    val reps: Int,
    val repsTarget: Int,
    val weight: Float,
    val weightKg: Float,
    val weightTarget: Float,
    val minutes: Float,
    val minutesTarget: Float,
    val seconds: Float,
    val secondsTarget: Float,
    val dayNumber: Int,
    val dayTitle: String?,
    val totalPercentage: Int,
    val calculatedCalories: Int?,
    val calories: Int?,
    val steps: Int?,
    val pulse: Int?,
    val fitClientData: WorkoutFitClientData?,
    val hasSubscription: Boolean,
    val prileTecExercises: List<PrileTecExerciseUiModel>,
    val review: String? = null,
) {
    companion object {
        /**
         * Zero and null both give null, so an empty counter is treated as absent; any other value
         * is grouped by locale, e.g. 12345 with Locale.US gives "12,345".
         */
        fun formatFitCounter(num: Int?, locale: Locale) = if (num == null || num == 0) {
            null
        } else {
            NumberFormat
                .getNumberInstance(locale)
                .format(num)
        }
    }
}
