/*
 * Maps integer codes to kinds of advice, and each constant keeps its code in value.
 */
package fitness.online.app.core.domain.model.training.advice

enum class TrainingAdviceType(
    val value: Int,
) {
    UNKNOWN(0),

    @Suppress("unused")
    SKIPPED_DAYS(1),

    @Suppress("unused")
    NOT_FULLY_COMPLETED(2),

    WEIGHT(3),
    REST_TIME(4),
    HEART_RATE(5);

    companion object {
        /**
         * A null or unmatched code, such as 7, falls back to UNKNOWN instead of failing.
         */
        fun fromValue(value: Int?): TrainingAdviceType {
            val type = values().find { it.value == value }
            return type ?: UNKNOWN
        }
    }
}
