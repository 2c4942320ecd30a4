package fitness.online.app.database.data.userstats.entites

/**
 * Which breakdown a user_workout_statistics row belongs to: muscle groups or exercise types.
 * Stored through WorkoutStatisticConverter as stringValue.
 */
enum class WorkoutStatisticGroupType(val stringValue: String) {
    MUSCLE("muscle"),
    EXERCISE("exercise");

    companion object {
        /**
         * An unknown string falls back to MUSCLE instead of throwing, like
         * WorkoutStatisticPeriodType.fromStringValue; matching is case-sensitive.
         */
        fun fromStringValue(value: String): WorkoutStatisticGroupType {
            return entries.firstOrNull { it.stringValue == value } ?: MUSCLE
        }
    }
}
