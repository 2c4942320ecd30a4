/*
 * Pairs each Health Connect value the app reads with its read permission and its aggregate metric.
 * The permission and metric of an entry go into the request. That entry's extractValueFromResult
 * then reads the same metric back as a whole number, or null when the result lacks it.
 */
package fitness.online.app.fit.google.health

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import kotlin.math.roundToInt

/**
 * A Health Connect value aggregated for a session: the read permission it needs, the aggregate
 * metric requested, and how its value is taken from the aggregation result (null when absent).
 */
enum class GoogleHealthMetric(
    val readPermission: String,
    val aggregateMetric: AggregateMetric<*>
) {
    STEPS(
        HealthPermission.getReadPermission(StepsRecord::class),
        StepsRecord.COUNT_TOTAL
    ) {
        // The total step count comes as a Long and is narrowed with toInt.
        override fun extractValueFromResult(result: AggregationResult): Int? =
            result[StepsRecord.COUNT_TOTAL]?.toInt()
    },
    TOTAL_CALORIES_KCAL(
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
        TotalCaloriesBurnedRecord.ENERGY_TOTAL
    ) {
        // The energy is converted to kilocalories and rounded, e.g. 123.4 kcal gives 123 and 123.5
        // gives 124.
        override fun extractValueFromResult(result: AggregationResult): Int? =
            result[TotalCaloriesBurnedRecord.ENERGY_TOTAL]?.inKilocalories?.roundToInt()
    },
    AVERAGE_HEART_RATE(
        HealthPermission.getReadPermission(HeartRateRecord::class),
        HeartRateRecord.BPM_AVG
    ) {
        // The average beats per minute, narrowed with toInt.
        override fun extractValueFromResult(result: AggregationResult): Int? =
            result[HeartRateRecord.BPM_AVG]?.toInt()
    };

    abstract fun extractValueFromResult(result: AggregationResult): Int?
}
