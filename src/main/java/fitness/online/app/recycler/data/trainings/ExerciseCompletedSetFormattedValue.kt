/*
 * Completed-set text comes either as a plain string or as styled, spanned text.
 */
package fitness.online.app.recycler.data.trainings

import android.text.Spanned

sealed interface ExerciseCompletedSetFormattedValue {
    data class StringText(val text: String) : ExerciseCompletedSetFormattedValue
    data class SpannedText(val text: Spanned) : ExerciseCompletedSetFormattedValue
}
