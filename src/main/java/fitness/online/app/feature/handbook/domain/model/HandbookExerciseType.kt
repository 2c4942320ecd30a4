/*
 * Maps type strings to enum constants by exact comparison with each entry's value.
 */
package fitness.online.app.feature.handbook.domain.model

enum class HandbookExerciseType(val value: String) {
    POWER("power"),
    FUNCTIONAL_REPEATS("functional_repeats"),
    FUNCTIONAL_SECONDS("functional_seconds"),
    CARDIO("cardio"),
    ;
    companion object {
        /**
         * Null or unknown values fall back to POWER; for example, fromValue("yoga") returns POWER.
         */
        @JvmStatic
        fun fromValue(value: String?): HandbookExerciseType = entries.find { it.value == value } ?: POWER
    }
}
