/*
 * Lists the time spans that statistics cover, each tied to its string value.
 */
package fitness.online.app.core.domain.model.stats

enum class WorkoutStatisticPeriodType(val stringValue: String) {
    LAST_DAY("last_day"),
    WEEK("week"),
    MONTH("month"),
    ALL_TIME("all_time");

    companion object {
        fun fromStringValue(value: String): WorkoutStatisticPeriodType {
            // An unknown string, such as "year", falls back to ALL_TIME.
            return values().firstOrNull { it.stringValue == value } ?: ALL_TIME
        }
    }
}
