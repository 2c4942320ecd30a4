/*
 * Converts a course's sport-food domain item to and from the table entity field by field. itemId
 * corresponds to sportFoodId and handbookId to handbookSportFoodId, while courseId and comment
 * keep their names. The list overloads map element by element, keep the input order, and turn an
 * empty list into an empty list.
 */
package fitness.online.app.database.data.training.sportFood

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

internal class CourseSportFoodEntityMapper {

    fun fromDomain(domain: CourseHandbookItem.CourseSportFood) = CourseSportFoodEntity(
        courseId = domain.courseId,
        sportFoodId = domain.itemId,
        handbookSportFoodId = domain.handbookId,
        comment = domain.comment,
    )

    fun fromDomain(domains: List<CourseHandbookItem.CourseSportFood>) = domains.map { fromDomain(it) }

    fun toDomain(entity: CourseSportFoodEntity) = CourseHandbookItem.CourseSportFood(
        courseId = entity.courseId,
        itemId = entity.sportFoodId,
        handbookId = entity.handbookSportFoodId,
        comment = entity.comment,
    )

    fun toDomain(entities: List<CourseSportFoodEntity>) = entities.map { toDomain(it) }

}
