/*
 * Lists the skip states of a training day, read from JSON by Gson through the SerializedName names
 * or from raw strings through the companion lookup, and maps each one to the domain
 * TrainingDaySkipState.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState

enum class SkipState(private val typeValue: String) {
    @SerializedName("unknown") Unknown("unknown"),
    @SerializedName("can") Can("can"),
    @SerializedName("timeout") Timeout("timeout"),
    @SerializedName("cannot") Cannot("cannot");

    companion object {
        // Falls back to Unknown when no state matches the given value
        @JvmStatic
        fun getStateByValue(typeValue: String?): SkipState =
            entries.find { it.typeValue == typeValue } ?: Unknown
    }

    /**
     * Returns the wire string, so this output matches the value that getStateByValue looks up.
     */
    override fun toString(): String = typeValue

    fun toDomain(): TrainingDaySkipState = when(this) {
        Unknown -> TrainingDaySkipState.UNKNOWN
        Can -> TrainingDaySkipState.CAN
        Timeout -> TrainingDaySkipState.TIMEOUT
        Cannot -> TrainingDaySkipState.CANNOT
    }

}
