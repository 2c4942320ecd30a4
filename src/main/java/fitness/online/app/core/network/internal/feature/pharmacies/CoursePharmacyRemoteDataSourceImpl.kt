/*
 * Implements the course pharmacy remote source on top of PharmaciesApi, turning domain values into
 * request arguments and responses back into domain values through CoursePharmacyApiMapper. Each
 * call runs inside coRunCatching and is returned as a Result.
 */
package fitness.online.app.core.network.internal.feature.pharmacies

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem.CoursePharmacy
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.pharmacies.CoursePharmacyRemoteDataSource

internal class CoursePharmacyRemoteDataSourceImpl(
    private val pharmaciesApi: PharmaciesApi,
    private val mapper: CoursePharmacyApiMapper,
) : CoursePharmacyRemoteDataSource {

    /**
     * A response with no pharmacies list yields an empty list rather than a failure, and each DTO
     * is paired with the requested courseId, since the DTO carries no course id.
     */
    override suspend fun getPharmaciesByCourseId(courseId: Long): Result<List<CoursePharmacy>> = coRunCatching {
        pharmaciesApi.getPharmaciesByCourseId(courseId)
            .pharmacies
            ?.map { mapper.toDomain(courseId, it) }
            ?: emptyList()
    }

    override suspend fun createPharmacy(
        pharmacy: CoursePharmacy,
    ): Result<CoursePharmacy> = coRunCatching {
        // The returned pharmacy is built from the response rather than the input, and a response
        // without one is turned into a thrown exception inside the wrapper.
        pharmaciesApi.createPharmacy(
            pharmacy.courseId,
            pharmacy.handbookId,
            pharmacy.comment,
            mapper.mapDateToDto(pharmacy.useDate),
        ).pharmacy?.let { mapper.toDomain(pharmacy.courseId, it) }
            ?: throw IllegalArgumentException("Error to get Pharmacy by id = ${pharmacy.itemId}")
    }

    override suspend fun updatePharmacy(
        pharmacy: CoursePharmacy,
    ): Result<CoursePharmacy> = coRunCatching {
        // Unlike create, this passes the existing itemId to pick the record to change; the same
        // rule for a missing pharmacy in the response applies.
        pharmaciesApi.updatePharmacy(
            pharmacy.courseId,
            pharmacy.itemId,
            pharmacy.handbookId,
            pharmacy.comment,
            mapper.mapDateToDto(pharmacy.useDate),
        ).pharmacy?.let { mapper.toDomain(pharmacy.courseId, it) }
            ?: throw IllegalArgumentException("Error to get Pharmacy by id = ${pharmacy.itemId}")
    }

    override suspend fun deletePharmacy(courseId: Long, pharmacyId: Long): Result<Unit> = coRunCatching {
        pharmaciesApi.deletePharmacyById(courseId, pharmacyId)
    }
}
