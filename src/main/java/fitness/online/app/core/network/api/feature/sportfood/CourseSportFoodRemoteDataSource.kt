/*
 * Declares suspending create, read, update and delete calls for a course's sport food entries,
 * each returning a Result.
 */
package fitness.online.app.core.network.api.feature.sportfood

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

interface CourseSportFoodRemoteDataSource {

    suspend fun getSportFoodsByCourseId(courseId: Long): Result<List<CourseHandbookItem.CourseSportFood>>

    /**
     * Deletion is keyed by both the course id and the sport food id.
     */
    suspend fun deleteSportFood(courseId: Long, sportFoodId: Long): Result<Unit>

    suspend fun createSportFood(sportFood: CourseHandbookItem.CourseSportFood): Result<CourseHandbookItem.CourseSportFood>

    suspend fun updateSportFood(sportFood: CourseHandbookItem.CourseSportFood): Result<CourseHandbookItem.CourseSportFood>

}
