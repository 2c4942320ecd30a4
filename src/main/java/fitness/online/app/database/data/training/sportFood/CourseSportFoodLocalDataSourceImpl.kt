/*
 * Keeps a course's sport food items in the local database and reads them back, converting between
 * domain CourseSportFood objects and stored entities through the entity mapper. Reads come as a
 * Flow from the DAO and are mapped to domain lists. Writes go through the DAO's upsert and delete
 * queries. The bulk save runs its delete and its upsert inside one database transaction.
 */
package fitness.online.app.database.data.training.sportFood

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem.CourseSportFood
import fitness.online.app.database.api.CourseSportFoodLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CourseSportFoodLocalDataSourceImpl(
    private val authDatabase: AppAuthDatabase,
    private val courseSportFoodDao: CourseSportFoodDao,
    private val entityMapper: CourseSportFoodEntityMapper
) : CourseSportFoodLocalDataSource {

    override fun observeByCourseId(
        courseId: Long
    ): Flow<List<CourseSportFood>> {
        // Each list the DAO flow emits is converted to domain objects.
        return courseSportFoodDao.observeByCourseId(courseId).map(entityMapper::toDomain)
    }

    override suspend fun removeAllByCourseId(courseId: Long) {
        courseSportFoodDao.removeByCourseId(courseId)
    }

    override suspend fun removeByCourseId(courseId: Long, sportFoodId: Long) {
        courseSportFoodDao.removeById(courseId, sportFoodId)
    }

    override suspend fun saveSportFood(sportFood: CourseSportFood) {
        val entity = entityMapper.fromDomain(sportFood)
        // The single entity is wrapped in a list so that the list upsert can be reused.
        courseSportFoodDao.upsert(listOf(entity))
    }

    // Replaces the stored sport foods of the course with those given items that belong to it.
    override suspend fun saveSportFoodsByCourseId(
        courseId: Long,
        sportFoods: List<CourseSportFood>
    ) {
        val sportFoodList = ArrayList<CourseSportFood>()
        // Items for other courses are dropped without notice. For example, courseId 5 with items
        // for courses 5, 5 and 7 keeps two items.
        sportFoods.forEach { if (it.courseId == courseId) sportFoodList.add(it) }
        authDatabase.runTransaction {
            // Deleting first removes stored items that are missing from the new list. If the
            // filtered list is empty, the course is left with no sport food.
            removeAllByCourseId(courseId)
            courseSportFoodDao.upsert(entityMapper.fromDomain(sportFoodList))
        }
    }
}
