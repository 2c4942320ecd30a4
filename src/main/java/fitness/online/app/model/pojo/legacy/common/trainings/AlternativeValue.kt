/*
 * Holds a replacement's recommended weight, repeat count and set pyramid, read through Gson under
 * the serialized names. Equality covers the id and those three fields. The hash is built from the
 * same four, so equal instances hash alike.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * Замена
 */
@Deprecated(message = "{TrainingDayLegacy}")
class AlternativeValue {

    @SerializedName(value = "id")
    var id: Long = 0

    /**
     * Рекомендуемый вес
     */
    @SerializedName(value = "recommended_weight_value")
    var recommendedWeightValue: Float? = null

    /**
     * Рекомендуемое кол-во повторений
     */
    @SerializedName(value = "recommended_repeats")
    var recommendedRepeats: Int? = null

    /**
     * Рекомендуемая пирамида подходов
     */
    @SerializedName(value = "recommended_pyramid")
    var recommendedPyramid: List<ExercisePyramid>? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requires the exact same runtime class, so an instance of a subclass never equals an
            // AlternativeValue, even when all its fields are identical.
            other == null || other.javaClass != AlternativeValue::class.java -> false
            else -> {
                val value = other as AlternativeValue
                when {
                    id != value.id -> false
                    // A weight that is present on one side and absent on the other makes the two
                    // unequal. When both are null, the comparison falls through to repeats and
                    // then to the pyramid lists.
                    recommendedWeightValue == null && value.recommendedWeightValue != null -> false
                    recommendedWeightValue != null && value.recommendedWeightValue == null -> false
                    recommendedWeightValue?.toFloat() != value.recommendedWeightValue?.toFloat() -> false
                    recommendedRepeats != value.recommendedRepeats -> false
                    recommendedPyramid != value.recommendedPyramid -> false
                    else -> true
                }
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id, recommendedWeightValue, recommendedRepeats, recommendedPyramid)
    }
}
