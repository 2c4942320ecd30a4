/*
 * Parses the metric type for muscle analytics from its exact, case-sensitive string form.
 */
package fitness.online.app.core.domain.model.analytics

enum class MuscleAnalyticsMetricType(val stringValue: String) {
    MODEL("MODEL"),
    PIE_CHART("PIE_CHART");

    companion object {
        /**
         * Unlike the period lookup, an unmatched value throws IllegalArgumentException instead of
         * returning null.
         */
        fun fromStringValue(value: String): MuscleAnalyticsMetricType =
            MuscleAnalyticsMetricType.values().firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${MuscleAnalyticsMetricType::class}"
                )
    }

}
