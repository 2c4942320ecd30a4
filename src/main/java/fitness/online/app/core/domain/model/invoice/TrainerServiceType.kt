/*
 * Maps service-type strings to enum constants, either strictly or falling back to MONTHLY.
 */
package fitness.online.app.core.domain.model.invoice

enum class TrainerServiceType(
    val stringValue: String,
) {
    MONTHLY(stringValue = "monthly"),
    ONE_TIME(stringValue = "one_time");

    companion object {

        /**
         * Matches on stringValue, not on the constant name: "one_time" gives ONE_TIME, while null
         * or "ONE_TIME" throws.
         */
        fun fromValue(
            value: String?
        ): TrainerServiceType =
            values().firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException("Unknown service type: $value")

        fun fromValueOrDefault(
            value: String?
        ): TrainerServiceType =
            values().firstOrNull { it.stringValue == value }
                ?: MONTHLY
    }
}
