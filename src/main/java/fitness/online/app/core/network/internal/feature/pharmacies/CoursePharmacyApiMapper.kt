/*
 * Converts course pharmacy records between their network and domain forms: outgoing instants
 * become day strings, and incoming DTOs become CoursePharmacy values tied to a given course.
 */
package fitness.online.app.core.network.internal.feature.pharmacies

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem.CoursePharmacy
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class CoursePharmacyApiMapper(
    private val instantStringConverter: InstantStringConverter,
) {

    fun mapDateToDto(useDate: Instant): String {
        return dateFormatter.format(useDate)
    }

    fun toDomain(
        courseId: Long,
        dto: CoursePharmacyDto,
    ) = CoursePharmacy(
        courseId,
        dto.pharmacyId,
        dto.handbookPharmacyId,
        dto.comment,
        instantStringConverter.requireFromStringToInstant(dto.useDate),
    )

    companion object {
        // Keeps only the calendar day, read in the device's default time zone, so an instant at
        // 23:30 UTC formatted on a UTC+3 device yields the following day's date.
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
            .withZone(ZoneId.systemDefault())
    }
}
