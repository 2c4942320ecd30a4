/*
 * Names the skip states with the strings Gson reads through @SerializedName, keeps the same
 * strings in typeValue for lookup and toString, and converts each state one-to-one to
 * TrainingDaySkipState.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState

enum class SkipState(private val typeValue: String) {

    @SerializedName("unknown")
    Unknown("unknown"),

    @SerializedName("can")
    Can("can"),

    @SerializedName("timeout")
    Timeout("timeout"),

    @SerializedName("cannot")
    Cannot("cannot");

    override fun toString(): String = typeValue

    /**
     * The when has no else branch, so a new entry fails to compile until it gets a branch here.
     */
    fun toDomain(): TrainingDaySkipState =
        when (this) {
            Unknown -> TrainingDaySkipState.UNKNOWN
            Can -> TrainingDaySkipState.CAN
            Timeout -> TrainingDaySkipState.TIMEOUT
            Cannot -> TrainingDaySkipState.CANNOT
        }

    companion object {

        /**
         * A null or unrecognised value gives Unknown rather than null.
         */
        @JvmStatic
        fun getStateByValue(typeValue: String?): SkipState =
            entries.firstOrNull { it.typeValue == typeValue } ?: Unknown
    }
}
