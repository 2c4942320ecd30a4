/*
 * Converts between status strings and constants: only "published" and "deleted" parse, and any
 * other string throws IllegalArgumentException instead of falling back.
 */
package fitness.online.app.core.domain.model.training.day.exercise

enum class TrainingDayExerciseStatus(val stringValue: String) {
    PUBLISHED("published"),
    DELETED("deleted");


    companion object {
        fun fromStringValue(value: String): TrainingDayExerciseStatus {
            return entries.firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException("Unknown status $value")
        }
    }
}
