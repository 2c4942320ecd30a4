/*
 * Declares suspending create, read, update and delete calls for a course's pharmacy entries, each
 * wrapped in a Result.
 */
package fitness.online.app.core.network.api.feature.pharmacies

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

interface CoursePharmacyRemoteDataSource {

    suspend fun getPharmaciesByCourseId(courseId: Long): Result<List<CourseHandbookItem.CoursePharmacy>>

    /**
     * Deleting needs both the course id and the pharmacy id.
     */
    suspend fun deletePharmacy(courseId: Long, pharmacyId: Long): Result<Unit>

    suspend fun createPharmacy(pharmacy: CourseHandbookItem.CoursePharmacy): Result<CourseHandbookItem.CoursePharmacy>

    suspend fun updatePharmacy(pharmacy: CourseHandbookItem.CoursePharmacy): Result<CourseHandbookItem.CoursePharmacy>

}
