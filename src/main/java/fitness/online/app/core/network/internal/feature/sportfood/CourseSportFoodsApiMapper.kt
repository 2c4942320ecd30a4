/*
 * Builds a domain CourseSportFood from a DTO, taking courseId from the caller; the DTO id becomes
 * itemId and post_sport_food_id becomes handbookId.
 */
package fitness.online.app.core.network.internal.feature.sportfood

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

class CourseSportFoodsApiMapper {
    fun toDomain(
        courseId: Long,
        dto: CourseSportFoodDto,
    ): CourseHandbookItem.CourseSportFood = CourseHandbookItem.CourseSportFood(
        courseId = courseId,
        itemId = dto.sportFoodId,
        handbookId = dto.handbookSportFoodId,
        comment = dto.comment,
    )
}
