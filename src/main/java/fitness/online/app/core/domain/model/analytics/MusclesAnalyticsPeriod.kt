/*
 * Time ranges for muscle analytics, each serialized as its own constant name.
 */
package fitness.online.app.core.domain.model.analytics

enum class MusclesAnalyticsPeriod(val stringValue: String) {
    LAST_WORKOUT("LAST_WORKOUT"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    ALL_TIME("ALL_TIME");

    companion object {
        /**
         * An unknown or differently cased value returns null rather than throwing.
         */
        fun fromStringValue(value: String): MusclesAnalyticsPeriod? =
            MusclesAnalyticsPeriod.values().firstOrNull { it.stringValue == value }
    }

}
