/*
 * Statistics time ranges, each keyed by its wire string.
 */
package fitness.online.app.model.pojo.realm.common.user

enum class UserStatType(val value: String) {
    LAST_DAY("last_day"),
    WEEK("week"),
    MONTH("month"),
    ALL_TIME("all_time");

    companion object {
        /**
         * Null or unmatched strings fall back to ALL_TIME rather than failing.
         */
        fun fromValue(value: String?) =
            values().firstOrNull { it.value == value } ?: ALL_TIME
    }
}
