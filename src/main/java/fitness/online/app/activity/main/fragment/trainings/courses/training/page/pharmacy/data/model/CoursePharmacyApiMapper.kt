/*
 * Converts one server pharmacy DTO into the domain CoursePharmacy item, adding the caller's course
 * id and parsing the use date text into an Instant.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.model

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

class CoursePharmacyApiMapper(
    private val instantStringConverter: InstantStringConverter
) {

    fun toDomain(courseId: Long, dto: CoursePharmacyDto): CourseHandbookItem.CoursePharmacy {
        // A null parse result throws IllegalArgumentException, so an unreadable date never
        // produces an item.
        val useDate = requireNotNull(instantStringConverter.fromStringToInstant(dto.useDate)) {
            "Error to parse useDate = ${dto.useDate}"
        }
        return CourseHandbookItem.CoursePharmacy(
            courseId,
            dto.pharmacyId,
            dto.handbookPharmacyId,
            dto.comment,
            useDate
        )
    }

}
