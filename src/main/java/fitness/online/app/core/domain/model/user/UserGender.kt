/*
 * Lists the gender values with the strings they map to, and looks a value up by its string.
 */
package fitness.online.app.core.domain.model.user

enum class UserGender(
    val stringValue: String
) {
    MALE("male"),
    FEMALE("female"),
    NA("na");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any string other than "male", "female"
         * or "na" throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String?): UserGender =
            entries.find { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${UserGender::class}"
                )
    }
}
