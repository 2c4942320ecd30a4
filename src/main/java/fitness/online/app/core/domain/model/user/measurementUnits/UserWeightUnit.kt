/*
 * Maps each body weight unit to the string "imperial" or "metric", parses those strings back and
 * tells whether a unit is metric.
 */
package fitness.online.app.core.domain.model.user.measurementUnits

enum class UserWeightUnit(val stringValue: String) {

    POUND(stringValue = "imperial"),
    KILOGRAMS(stringValue = "metric");

    companion object {
        /**
         * The match is exact and case-sensitive: "imperial" gives POUND, and unmatched text throws
         * IllegalArgumentException.
         */
        fun fromStringValue(value: String): UserWeightUnit =
            values().firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${UserWeightUnit::class}"
                )
    }

    /**
     * Gives true only for KILOGRAMS and false for POUND.
     */
    fun isKilograms(): Boolean = (this == KILOGRAMS)
}
