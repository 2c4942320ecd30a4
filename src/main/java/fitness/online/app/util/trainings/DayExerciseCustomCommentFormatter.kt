/*
 * Picks an optional comment string for an exercise by looking up its equipment type id in a map
 * chosen by the exercise type. Cardio has no map, so it never gets a comment, and a null equipment
 * type returns null before any lookup. A found resource is wrapped in TextUi.Res with half the
 * target repeats as its format argument.
 */
package fitness.online.app.util.trainings

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType

class DayExerciseCustomCommentFormatter {

    /**
     * Equipment ids that have a comment for power exercises; any id not listed here gets no
     * comment.
     */
    private val powerComments = mapOf(
        23L to R.string.recommendations_percent_comment_23,
        31L to R.string.recommendations_percent_comment_31,
        42L to R.string.recommendations_percent_comment_42,
        43L to R.string.recommendations_percent_comment_43,
        44L to R.string.recommendations_percent_comment_44,
        45L to R.string.recommendations_percent_comment_45,
        46L to R.string.recommendations_percent_comment_46,
        47L to R.string.recommendations_percent_comment_47,
        48L to R.string.recommendations_percent_comment_48,
        51L to R.string.recommendations_percent_comment_51,
        53L to R.string.recommendations_percent_comment_53,
        59L to R.string.recommendations_percent_comment_59,
        60L to R.string.recommendations_percent_comment_60,
    )

    /**
     * The repeat-based and second-based functional maps use the same three ids but point to
     * different strings.
     */
    private val repeatsComments = mapOf(
        39L to R.string.recommendations_percent_comment_39,
        40L to R.string.recommendations_percent_comment_40,
        41L to R.string.recommendations_percent_comment_41,
    )

    private val secondsComments = mapOf(
        39L to R.string.recommendations_seconds_comment_39,
        40L to R.string.recommendations_seconds_comment_40,
        41L to R.string.recommendations_seconds_comment_41,
    )

    fun getCommentByEquipmentType(
        equipmentType: Long?,
        exerciseType: HandbookExerciseType,
        targetRepeats: Int
    ): TextUi? {

        if (equipmentType == null) {
            return null
        }

        // An id that has no entry in the chosen map gives null here, and so does the cardio
        // branch.
        val commentsRes = when (exerciseType) {
            HandbookExerciseType.POWER -> powerComments
            HandbookExerciseType.CARDIO -> null
            HandbookExerciseType.FUNCTIONAL_REPEATS -> repeatsComments
            HandbookExerciseType.FUNCTIONAL_SECONDS -> secondsComments
        }?.get(equipmentType)

        // The argument uses integer division, so 15 target repeats give 7 and 1 gives 0.
        return commentsRes?.let {
            TextUi.Res(
                it,
                targetRepeats / 2,
            )
        }
    }

}
