/*
 * Maps each set type to the string it is stored as and back; parsing requires an exact,
 * case-sensitive match.
 */
package fitness.online.app.core.domain.model.training.day.exercise

enum class TrainingDayExerciseSetType(val stringValue: String) {
    LINEAR("straight"),
    PYRAMID("pyramid"),
    CARDIO("cardio");

    companion object {
        fun fromStringValue(value: String): TrainingDayExerciseSetType {
            // For example, "pyramid" gives PYRAMID, while "Pyramid" or an empty string throws
            // IllegalArgumentException.
            return values().firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${TrainingDayExerciseSetType::class}"
                )
        }
    }
}
