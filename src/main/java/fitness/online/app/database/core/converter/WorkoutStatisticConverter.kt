/*
 * Converts the workout statistic group type and period type enums to their stringValue for Room,
 * and back through each enum's fromStringValue. Both directions take non-null values only.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType

class WorkoutStatisticConverter {

    @TypeConverter
    fun fromGroupType(value: WorkoutStatisticGroupType): String {
        return value.stringValue
    }

    @TypeConverter
    fun toGroupType(value: String): WorkoutStatisticGroupType {
        // Reads back the text written by fromGroupType above, so the two must keep the same string
        // form.
        return WorkoutStatisticGroupType.fromStringValue(value)
    }

    @TypeConverter
    fun fromPeriodType(value: WorkoutStatisticPeriodType): String {
        return value.stringValue
    }

    @TypeConverter
    fun toPeriodType(value: String): WorkoutStatisticPeriodType {
        return WorkoutStatisticPeriodType.fromStringValue(value)
    }
}
