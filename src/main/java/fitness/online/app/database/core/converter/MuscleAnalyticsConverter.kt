/*
 * Stores MuscleAnalyticsMetricType as its stringValue and reads it back through fromStringValue.
 * Both directions reject null at the Kotlin type level.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import fitness.online.app.core.domain.model.analytics.MuscleAnalyticsMetricType

class MuscleAnalyticsConverter {
    @TypeConverter
    fun fromMetricTypeToString(type: MuscleAnalyticsMetricType): String =
        type.stringValue

    @TypeConverter
    fun fromStringToMetricType(value: String): MuscleAnalyticsMetricType =
        MuscleAnalyticsMetricType.fromStringValue(value)
}
