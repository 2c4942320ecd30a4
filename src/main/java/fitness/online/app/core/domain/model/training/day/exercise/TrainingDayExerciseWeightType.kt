/*
 * Maps weight units to the strings they are stored as; parsing never throws, since null or an
 * unmatched string becomes UNKNOWN.
 */
package fitness.online.app.core.domain.model.training.day.exercise

enum class TrainingDayExerciseWeightType(val stringValue: String) {
    IN_KG("number"),
    IN_PERCENT("percent_from_maximum"),

    /**
     * Возвращается, если значение не задано или не распознано
     */
    UNKNOWN("unknown");

    companion object {
        fun fromStringValue(value: String?): TrainingDayExerciseWeightType {
            return when {
                value == null -> UNKNOWN
                else -> {
                    // For example, "percent_from_maximum" yields IN_PERCENT, and "kg" yields
                    // UNKNOWN.
                    values().firstOrNull { it.stringValue == value } ?: UNKNOWN
                }
            }
        }
    }
}
