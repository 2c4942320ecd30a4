/*
 * Maps each height unit to the string "imperial" or "metric" and parses those strings back.
 */
package fitness.online.app.core.domain.model.user.measurementUnits

enum class UserHeightUnit(val stringValue: String) {

    INCHES(stringValue = "imperial"),
    CENTIMETERS(stringValue = "metric");

    companion object {
        /**
         * The match is exact and case-sensitive: "metric" gives CENTIMETERS, and anything else,
         * including an empty string, throws IllegalArgumentException.
         */
        fun fromStringValue(value: String): UserHeightUnit =
            values().firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${UserHeightUnit::class}"
                )
    }
}
