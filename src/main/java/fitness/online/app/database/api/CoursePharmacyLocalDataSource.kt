/*
 * Keeps course pharmacy items per course id: suspending calls save one item or a course's list and
 * remove by course id with or without a pharmacy id, while observeByCourseId streams them as a
 * Flow.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import kotlinx.coroutines.flow.Flow

interface CoursePharmacyLocalDataSource {

    suspend fun savePharmacy(pharmacy: CourseHandbookItem.CoursePharmacy)

    suspend fun savePharmaciesByCourseId(courseId: Long, pharmacies: List<CourseHandbookItem.CoursePharmacy>)

    fun observeByCourseId(courseId: Long): Flow<List<CourseHandbookItem.CoursePharmacy>>

    suspend fun removeByCourseId(courseId: Long, pharmacyId: Long)

    suspend fun removeByCourseId(courseId: Long)
}
