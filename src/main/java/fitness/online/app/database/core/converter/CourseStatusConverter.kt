/*
 * Stores CourseStatus as its value text and writes null for a null status. Reading returns a
 * non-null CourseStatus from fromValue, even for null text.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import fitness.online.app.core.domain.model.training.course.CourseStatus

class CourseStatusConverter {

    @TypeConverter
    fun fromCourseStatus(status: CourseStatus?): String? = status?.value

    @TypeConverter
    fun toCourseStatus(value: String?): CourseStatus = CourseStatus.fromValue(value)
}
