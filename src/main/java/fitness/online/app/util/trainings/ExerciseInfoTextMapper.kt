/*
 * Builds the recommendation line shown for an active training-day exercise, with the
 * recommendation text in bold, or returns null when there is nothing to show. getInfoText first
 * gets a recommended weight and a formatted recommendation from ExerciseHelper, using the pyramid
 * or the straight formatter depending on set type. It then places that text into a string resource
 * chosen by the exercise's handbook type and, for power exercises, by its equipment id. The result
 * is a SpannableString whose first occurrence of the recommendation is bold.
 * MeasurementUnitsFormatter is built lazily and used only by templates that take extra height or
 * weight values.
 */
package fitness.online.app.util.trainings

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.util.units.MeasurementUnitsFormatter

/**
 * The object holds no state besides the lazily built formatter, so callers need no setup before
 * calling getInfoText.
 */
object ExerciseInfoTextMapper {

    /**
     * The formatter is created on the first read of measurementUnitsFormatter, which happens only
     * in the equipment branches that format a height or weight. The default lazy mode synchronizes
     * that first creation across threads.
     */
    private val measurementUnitsLazy = lazy { MeasurementUnitsFormatter() }

    /**
     * Delegates to the Lazy above, so every read returns the same formatter instance.
     */
    private val measurementUnitsFormatter by measurementUnitsLazy

    /**
     * Returns null in four cases: the exercise type is neither power nor cardio; a power exercise
     * has no non-blank recommendation; a power exercise's equipment id has no template; or the
     * cardio formatter yields nothing. todayHistoryRecordsCount reaches only the pyramid
     * formatter.
     */
    fun getInfoText(
        context: Context,
        todayHistoryRecordsCount: Int,
        activeDayExercise: ActiveTrainingDayExercise
    ): SpannableString? {
        // A null active handbook exercise also leaves equipmentId null, and that case selects the
        // default power template below.
        val equipmentId = activeDayExercise.activeHandbookExercise?.equipmentType
        // Both values are assigned exactly once on every path of the following if/else, which lets
        // them be vals without initializers.
        val recommendationValue: CharSequence?
        val recommendedWeight: Double?
        if (activeDayExercise.originalExercise.setType == TrainingDayExerciseSetType.PYRAMID) {
            // Pyramid exercises take both values from the pyramid formatter regardless of set and
            // repeat counts. The pair's first item becomes the weight and its second the display
            // text.
            val result = ExerciseHelper.getPyramidFormatted(
                context,
                todayHistoryRecordsCount,
                activeDayExercise
            )
            recommendationValue = result.second
            recommendedWeight = result.first
        } else {
            val recommendedSets = activeDayExercise.activeExerciseSetsCountOrMinutes
            val recommendedRepeats = activeDayExercise.activeExerciseRepeats
            // Straight exercises need a non-null repeats value and positive sets and repeats.
            // Otherwise both values stay null, which makes a power exercise return null but does
            // not affect cardio, whose text is produced separately.
            if (recommendedRepeats != null && recommendedSets > 0 && recommendedRepeats > 0) {
                // Unlike the pyramid formatter, this one is not given the day's history record
                // count.
                val result = ExerciseHelper.getRecommendedWeightFormatted(
                    context,
                    activeDayExercise,
                )
                recommendationValue = result.second
                recommendedWeight = result.first
            } else {
                recommendedWeight = null
                recommendationValue = null
            }
        }

        // Assigned only inside the power branch; the cardio and other branches return their own
        // results directly.
        val resultString: String?
        when (activeDayExercise.activeExerciseHandbookType) {
            HandbookExerciseType.POWER -> {
                // isNullOrBlank carries a contract, so past this check the compiler treats
                // recommendationValue as non-null, which the length access in the span code relies
                // on.
                if (recommendationValue.isNullOrBlank()) {
                    return null
                }
                // Each equipment id selects its own string resource, and null selects the default.
                // Ids with no branch here, such as 35, 36 and 39 to 41, fall to else, and the
                // method returns null.
                resultString = when (equipmentId) {
                    null -> context.getString(
                        R.string.recommendations_straight_default,
                        recommendationValue
                    )
                    // Ids with a single-argument template only receive the formatted
                    // recommendation.
                    1L -> context.getString(R.string.recommendations_straight_1, recommendationValue)
                    // For ids 2, 54 and 55, a recommended weight up to 20 uses the default
                    // template. A higher weight, or no weight at all, uses the specific template,
                    // which also receives a height of 220 and a weight of 20 formatted with unit
                    // labels. For example, 15 gives the default text, while 25 or null gives the
                    // specific one.
                    2L -> {
                        if (recommendedWeight != null && recommendedWeight <= 20) {
                            context.getString(
                                R.string.recommendations_straight_default,
                                recommendationValue
                            )
                        } else {
                            context.getString(
                                R.string.recommendations_straight_2,
                                recommendationValue,
                                measurementUnitsFormatter.formatHeightValueWithLabel(220.0),
                                measurementUnitsFormatter.formatWeightValueWithLabel(20.0)
                            )
                        }

                    }
                    3L -> context.getString(R.string.recommendations_straight_3, recommendationValue)
                    4L -> context.getString(R.string.recommendations_straight_4, recommendationValue)
                    5L -> context.getString(R.string.recommendations_straight_5, recommendationValue)
                    // Ids 6 and 22 always pass a formatted weight of 60 as a second argument, with
                    // no weight threshold deciding between templates.
                    6L -> context.getString(
                        R.string.recommendations_straight_6,
                        recommendationValue,
                        measurementUnitsFormatter.formatWeightValueWithLabel(60.0)
                    )
                    // Uses the same threshold pattern as id 2, with 8 as both the limit and the
                    // formatted weight and 120 as the formatted height.
                    7L -> {
                        if (recommendedWeight != null && recommendedWeight <= 8) {
                            context.getString(
                                R.string.recommendations_straight_default,
                                recommendationValue
                            )
                        } else {
                            context.getString(
                                R.string.recommendations_straight_7,
                                recommendationValue,
                                measurementUnitsFormatter.formatHeightValueWithLabel(120.0),
                                measurementUnitsFormatter.formatWeightValueWithLabel(8.0)
                            )
                        }
                    }
                    // Works like id 7 but with 8.8. A weight of exactly 8.8 still gets the default
                    // template, since the test is less-or-equal.
                    8L -> {
                        if (recommendedWeight != null && recommendedWeight <= 8.8) {
                            context.getString(
                                R.string.recommendations_straight_default,
                                recommendationValue
                            )
                        } else {
                            context.getString(
                                R.string.recommendations_straight_8,
                                recommendationValue,
                                measurementUnitsFormatter.formatHeightValueWithLabel(120.0),
                                measurementUnitsFormatter.formatWeightValueWithLabel(8.8)
                            )
                        }
                    }
                    // From here the ids mostly pass only the recommendation text to a template
                    // named after the id.
                    9L -> context.getString(R.string.recommendations_straight_9, recommendationValue)
                    10L -> context.getString(
                        R.string.recommendations_straight_10,
                        recommendationValue
                    )
                    11L -> context.getString(
                        R.string.recommendations_straight_11,
                        recommendationValue
                    )
                    12L -> context.getString(
                        R.string.recommendations_straight_12,
                        recommendationValue
                    )
                    13L -> context.getString(
                        R.string.recommendations_straight_13,
                        recommendationValue
                    )
                    14L -> context.getString(
                        R.string.recommendations_straight_14,
                        recommendationValue
                    )
                    15L -> context.getString(
                        R.string.recommendations_straight_15,
                        recommendationValue
                    )
                    16L -> context.getString(
                        R.string.recommendations_straight_16,
                        recommendationValue
                    )
                    17L -> context.getString(
                        R.string.recommendations_straight_17,
                        recommendationValue
                    )
                    18L -> context.getString(
                        R.string.recommendations_straight_18,
                        recommendationValue
                    )
                    19L -> context.getString(
                        R.string.recommendations_straight_19,
                        recommendationValue
                    )
                    20L -> context.getString(
                        R.string.recommendations_straight_20,
                        recommendationValue
                    )
                    21L -> context.getString(
                        R.string.recommendations_straight_21,
                        recommendationValue
                    )
                    22L -> context.getString(
                        R.string.recommendations_straight_22,
                        recommendationValue,
                        measurementUnitsFormatter.formatWeightValueWithLabel(60.0)
                    )
                    23L -> context.getString(
                        R.string.recommendations_straight_23,
                        recommendationValue
                    )
                    24L -> context.getString(
                        R.string.recommendations_straight_24,
                        recommendationValue
                    )
                    25L -> context.getString(
                        R.string.recommendations_straight_25,
                        recommendationValue
                    )
                    26L -> context.getString(
                        R.string.recommendations_straight_26,
                        recommendationValue
                    )
                    27L -> context.getString(
                        R.string.recommendations_straight_27,
                        recommendationValue
                    )
                    28L -> context.getString(
                        R.string.recommendations_straight_28,
                        recommendationValue
                    )
                    29L -> context.getString(
                        R.string.recommendations_straight_29,
                        recommendationValue
                    )
                    30L -> context.getString(
                        R.string.recommendations_straight_30,
                        recommendationValue
                    )
                    31L -> context.getString(
                        R.string.recommendations_straight_31,
                        recommendationValue
                    )
                    32L -> context.getString(
                        R.string.recommendations_straight_32,
                        recommendationValue
                    )
                    33L -> context.getString(
                        R.string.recommendations_straight_33,
                        recommendationValue
                    )
                    34L -> context.getString(
                        R.string.recommendations_straight_34,
                        recommendationValue
                    )
                    // Id 37 has no template of its own and reuses the default one, just like a
                    // null equipment id.
                    37L -> context.getString(
                        R.string.recommendations_straight_default,
                        recommendationValue
                    )
                    38L -> context.getString(
                        R.string.recommendations_straight_38,
                        recommendationValue
                    )
                    42L -> context.getString(
                        R.string.recommendations_straight_42,
                        recommendationValue
                    )
                    43L -> context.getString(
                        R.string.recommendations_straight_43,
                        recommendationValue
                    )
                    44L -> context.getString(
                        R.string.recommendations_straight_44,
                        recommendationValue
                    )
                    45L -> context.getString(
                        R.string.recommendations_straight_45,
                        recommendationValue
                    )
                    46L -> context.getString(
                        R.string.recommendations_straight_46,
                        recommendationValue
                    )
                    47L -> context.getString(
                        R.string.recommendations_straight_47,
                        recommendationValue
                    )
                    48L -> context.getString(
                        R.string.recommendations_straight_48,
                        recommendationValue
                    )
                    49L -> context.getString(
                        R.string.recommendations_straight_49,
                        recommendationValue
                    )
                    50L -> context.getString(
                        R.string.recommendations_straight_50,
                        recommendationValue
                    )
                    51L -> context.getString(
                        R.string.recommendations_straight_51,
                        recommendationValue
                    )
                    52L -> context.getString(
                        R.string.recommendations_straight_52,
                        recommendationValue
                    )
                    // Repeats the rule of id 8: an 8.8 limit and formatted weight, with 120 as the
                    // height.
                    53L -> {
                        if (recommendedWeight != null && recommendedWeight <= 8.8) {
                            context.getString(
                                R.string.recommendations_straight_default,
                                recommendationValue
                            )
                        } else {
                            context.getString(
                                R.string.recommendations_straight_53,
                                recommendationValue,
                                measurementUnitsFormatter.formatHeightValueWithLabel(120.0),
                                measurementUnitsFormatter.formatWeightValueWithLabel(8.8)
                            )
                        }

                    }
                    // Repeats the rule of id 2; id 55 below does the same with its own template.
                    54L -> {
                        if (recommendedWeight != null && recommendedWeight <= 20) {
                            context.getString(
                                R.string.recommendations_straight_default,
                                recommendationValue
                            )
                        } else {
                            context.getString(
                                R.string.recommendations_straight_54,
                                recommendationValue,
                                measurementUnitsFormatter.formatHeightValueWithLabel(220.0),
                                measurementUnitsFormatter.formatWeightValueWithLabel(20.0)
                            )
                        }
                    }
                    55L -> {
                        if (recommendedWeight != null && recommendedWeight <= 20) {
                            context.getString(
                                R.string.recommendations_straight_default,
                                recommendationValue
                            )
                        } else {
                            context.getString(
                                R.string.recommendations_straight_55,
                                recommendationValue,
                                measurementUnitsFormatter.formatHeightValueWithLabel(220.0),
                                measurementUnitsFormatter.formatWeightValueWithLabel(20.0)
                            )
                        }
                    }
                    // Ids 56 to 60 are the last mapped ids, and any higher id ends in the else
                    // branch.
                    56L -> context.getString(
                        R.string.recommendations_straight_56,
                        recommendationValue
                    )
                    57L -> context.getString(
                        R.string.recommendations_straight_57,
                        recommendationValue
                    )
                    58L -> context.getString(
                        R.string.recommendations_straight_58,
                        recommendationValue
                    )
                    59L -> context.getString(
                        R.string.recommendations_straight_59,
                        recommendationValue
                    )
                    60L -> context.getString(
                        R.string.recommendations_straight_60,
                        recommendationValue
                    )
                    else -> null
                }

                // Reached only with an unmapped equipment id, since every mapped branch produces a
                // string.
                if (resultString == null) return null

                val spannableString = SpannableString(resultString)

                // The search is case-sensitive and finds the first occurrence. If the template's
                // own text contains the recommendation before the inserted value, that earlier
                // occurrence is the one made bold.
                val startIndex = resultString.indexOf(recommendationValue.toString(), 0, false)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold style from extending to text later
                // inserted at either edge of the span.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + recommendationValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The returned SpannableString is a new object on every call, so callers may add
                // their own spans without affecting others.
                return spannableString
            }
            // Cardio ignores the weight and recommendation computed above and asks ExerciseHelper
            // for its own text. A null result makes the method return null.
            HandbookExerciseType.CARDIO -> {
                val recommendation = ExerciseHelper.getFormatted(context, activeDayExercise)
                    ?: return null

                val spannableString = SpannableString(
                    context.getString(
                        R.string.recommendations_cardio_default,
                        recommendation
                    )
                )
                // Applies the same first-occurrence bolding as the power branch, this time over
                // the cardio default template.
                val start = spannableString.toString().indexOf(recommendation.toString(), 0, false)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + recommendation.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannableString
            }

            else -> return null
        }
    }
}
