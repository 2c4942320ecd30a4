/*
 * Wraps PharmaciesApi for a course's pharmacy items. It turns CoursePharmacy domain objects into
 * request fields and maps the returned DTOs back through CoursePharmacyApiMapper. Create and
 * update send the use date formatted by DateUtils.formatApi and return the mapped response, not
 * the argument. Each call suspends on the network request and lets exceptions from the API reach
 * the caller.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.model.CoursePharmacyApiMapper
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem.CoursePharmacy
import fitness.online.app.util.DateUtils
import java.util.Date

internal class CoursePharmacyRemoteDataSource(
    private val pharmaciesApi: PharmaciesApi,
    private val mapper: CoursePharmacyApiMapper
) {

    suspend fun updatePharmacy(pharmacy: CoursePharmacy): CoursePharmacy {
        // A response without a pharmacy becomes an IllegalArgumentException that carries the item
        // id.
        val pharmacyDto = pharmaciesApi.updatePharmacy(
            courseId = pharmacy.courseId,
            pharmacyId = pharmacy.itemId,
            handbookPharmacyId = pharmacy.handbookId,
            comment = pharmacy.comment,
            useDay = DateUtils.formatApi(Date.from(pharmacy.useDate))
        ).pharmacy ?: throw IllegalArgumentException("Error to get Pharmacy by id = ${pharmacy.itemId}")
        return mapper.toDomain(pharmacy.courseId, pharmacyDto)
    }

    suspend fun createPharmacy(pharmacy: CoursePharmacy) : CoursePharmacy {
        val pharmacyDto = pharmaciesApi.createPharmacy(
            courseId = pharmacy.courseId,
            handbookPharmacyId = pharmacy.handbookId,
            comment = pharmacy.comment,
            useDay = DateUtils.formatApi(Date.from(pharmacy.useDate))
        ).pharmacy ?: throw IllegalArgumentException("Error to get Pharmacy by id = ${pharmacy.itemId}")
        return mapper.toDomain(pharmacy.courseId, pharmacyDto)
    }

    suspend fun getPharmaciesByCourseId(courseId: Long): List<CoursePharmacy> {
        // A null pharmacies list yields an empty result, and each DTO is mapped with the requested
        // courseId.
        return pharmaciesApi.getPharmaciesByCourseId(courseId = courseId)
            .pharmacies.orEmpty()
            .map { dto ->
                mapper.toDomain(
                    courseId = courseId,
                    dto = dto
                )
            }
    }

    /**
     * Returns nothing; success shows only as the absence of an exception from the API call.
     */
    suspend fun deletePharmacy(courseId: Long, pharmacyId: Long) {
        pharmaciesApi.deletePharmacyById(courseId = courseId, pharmacyId = pharmacyId)
    }
}
