/*
 * Keeps course sport food items per course id: suspending calls save one item or a course's list
 * and remove one item or all of a course's items, while observeByCourseId streams them as a Flow.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import kotlinx.coroutines.flow.Flow

interface CourseSportFoodLocalDataSource {
    suspend fun saveSportFood(sportFood: CourseHandbookItem.CourseSportFood)
    suspend fun removeByCourseId(courseId: Long, sportFoodId: Long)
    suspend fun removeAllByCourseId(courseId: Long)
    suspend fun saveSportFoodsByCourseId(courseId: Long, sportFoods: List<CourseHandbookItem.CourseSportFood>)
    fun observeByCourseId(courseId: Long): Flow<List<CourseHandbookItem.CourseSportFood>>
}
