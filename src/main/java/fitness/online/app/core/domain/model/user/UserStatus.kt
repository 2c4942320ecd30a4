/*
 * Lists the account states with the string codes they map to.
 */
package fitness.online.app.core.domain.model.user

enum class UserStatus(
    val stringValue: String,
) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    DELETED("deleted"),
    ;

    companion object {
        /**
         * requireNotNull throws IllegalArgumentException for null or any unknown string.
         */
        fun fromValue(value: String?): UserStatus = requireNotNull(entries.find { it.stringValue == value }) {
            "Unknown UserStatus: $value"
        }
    }
}
