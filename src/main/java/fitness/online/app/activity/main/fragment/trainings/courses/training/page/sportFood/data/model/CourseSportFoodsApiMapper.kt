/*
 * Turns one sport food DTO into the domain course item, adding the course id, which the DTO itself
 * does not carry.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.model

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

class CourseSportFoodsApiMapper {
    fun toDomain(
        courseId: Long,
        dto: CourseSportFoodDto
    ): CourseHandbookItem.CourseSportFood = CourseHandbookItem.CourseSportFood(
        courseId = courseId,
        itemId = dto.sportFoodId,
        handbookId = dto.handbookSportFoodId,
        comment = dto.comment
    )
}
