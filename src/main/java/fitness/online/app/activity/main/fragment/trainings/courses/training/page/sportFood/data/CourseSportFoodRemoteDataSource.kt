/*
 * Turns sport food calls for one course into domain items. Each method forwards to SportFoodsApi,
 * then maps the returned DTOs with CourseSportFoodsApiMapper, passing the request's course id
 * because the mapper takes it separately.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.model.CourseSportFoodsApiMapper
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

class CourseSportFoodRemoteDataSource(
    private val sportFoodsApi: SportFoodsApi,
    private val mapper: CourseSportFoodsApiMapper
) {

    suspend fun getSportFoodsByCourseId(courseId: Long): List<CourseHandbookItem.CourseSportFood> {
        // A missing list becomes an empty one, so a course without sport foods yields an empty
        // result, not an error.
        return sportFoodsApi.getSportFoodsByCourseId(courseId)
            .sportFoods
            .orEmpty()
            .map { model -> mapper.toDomain(courseId, model) }
    }

    suspend fun createSportFood(sportFood: CourseHandbookItem.CourseSportFood): CourseHandbookItem.CourseSportFood {
        // No item id is sent; the result comes from the server's returned sportFood, and a reply
        // without it throws IllegalArgumentException naming the request's itemId.
        return sportFoodsApi.createSportFood(sportFood.courseId, sportFood.handbookId, sportFood.comment)
            .sportFood
            ?.let { model -> mapper.toDomain(sportFood.courseId, model) }
            ?: throw IllegalArgumentException("Error to get sport food by id=${sportFood.itemId}")
    }

    suspend fun updateSportFood(sportFood: CourseHandbookItem.CourseSportFood): CourseHandbookItem.CourseSportFood {
        // Unlike create, this sends itemId in the path to pick the entry to change.
        return sportFoodsApi.updateSportFood(sportFood.courseId, sportFood.itemId, sportFood.handbookId, sportFood.comment)
            .sportFood
            ?.let { model -> mapper.toDomain(sportFood.courseId, model) }
            ?: throw IllegalArgumentException("Error to get sport food by id=${sportFood.itemId}")
    }

    suspend fun deleteSportFood(courseId: Long, sportFoodId: Long) {
        sportFoodsApi.deleteSportFoodById(courseId, sportFoodId)
    }

}
