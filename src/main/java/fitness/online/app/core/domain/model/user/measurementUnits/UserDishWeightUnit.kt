/*
 * Maps each dish weight unit to the string "imperial" or "metric" and parses those strings back.
 */
package fitness.online.app.core.domain.model.user.measurementUnits

enum class UserDishWeightUnit(val stringValue: String) {

    OUNCES(stringValue = "imperial"),
    GRAMS(stringValue = "metric");

    companion object {
        /**
         * The match on stringValue is exact and case-sensitive, so "imperial" gives OUNCES while
         * "Imperial" or unknown text throws IllegalArgumentException.
         */
        fun fromStringValue(value: String): UserDishWeightUnit =
            values().firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${UserDishWeightUnit::class}"
                )
    }
}
