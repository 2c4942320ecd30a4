/*
 * Offers course pharmacy storage in domain terms by mapping through CoursePharmacyEntityMapper and
 * passing calls on to CoursePharmacyDao. Only the full replacement of a course runs inside an
 * AppAuthDatabase transaction.
 */
package fitness.online.app.database.data.training.pharmacy

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.database.api.CoursePharmacyLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CoursePharmacyLocalDataSourceImpl(
  private val authDatabase: AppAuthDatabase,
  private val coursePharmacyDao: CoursePharmacyDao,
  private val entityMapper: CoursePharmacyEntityMapper,
) : CoursePharmacyLocalDataSource {

  override suspend fun savePharmacy(pharmacy: CourseHandbookItem.CoursePharmacy) {
    coursePharmacyDao.upsert(listOf(entityMapper.fromDomain(pharmacy)))
  }

  override suspend fun savePharmaciesByCourseId(
    courseId: Long,
    pharmacies: List<CourseHandbookItem.CoursePharmacy>,
  ) {
    // Delete and upsert share one transaction, so a failed upsert cannot leave the course cleared.
    // Items from other courses are dropped. For courseId 5, a list with items of courses 5 and 7
    // stores only the course 5 item, and an empty list just clears course 5.
    authDatabase.runTransaction {
      removeByCourseId(courseId)
      val domains = pharmacies.filter { it.courseId == courseId }
      coursePharmacyDao.upsert(entityMapper.fromDomain(domains))
    }
  }

  override fun observeByCourseId(courseId: Long): Flow<List<CourseHandbookItem.CoursePharmacy>> {
    return coursePharmacyDao.observeByCourseId(courseId)
      .map(entityMapper::toDomain)
  }

  override suspend fun removeByCourseId(courseId: Long) {
    coursePharmacyDao.removeByCourseId(courseId)
  }

  override suspend fun removeByCourseId(
    courseId: Long,
    pharmacyId: Long,
  ) {
    coursePharmacyDao.removeById(courseId, pharmacyId)
  }
}
