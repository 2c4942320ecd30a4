/*
 * Lets a user pick a sport food handbook entry for a course and store it. The handbook repository
 * loads a category's sport foods, which are mapped into list rows. On save, the course sport food
 * given at construction is copied with the chosen handbook id and comment. The copy is then sent
 * to the course sport food repository as an update or a create. The stored item is never
 * reassigned, so each save starts from the construction-time values.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.extensions.mapToUnit
import fitness.online.app.feature.handbook.domain.HandbookRepository

class SelectSportFoodViewModelDelegate(

    private val courseSportFood: CourseHandbookItem.CourseSportFood,
    private val handbookRepository: HandbookRepository,
    private val courseSportFoodRepository: CourseSportFoodRepository
) : SelectCourseHandbookViewModelDelegate {

    private val categoryPostType = HandbookCategoryPostType.SPORT_FOOD

    override val handbookCategoryPostType: HandbookCategoryPostType
        get() = categoryPostType

    override suspend fun getHandbookUiItems(categoryId: Long): List<SelectCourseHandbookDelegateItem> {
        // The category id is passed by the parameter name sportFoodCategoryId. Each resulting row
        // starts unselected.
        return handbookRepository.getSportFoods(sportFoodCategoryId = categoryId).map {
            SelectCourseHandbookDelegateItem(
                id = it.id,
                name = it.title,
                imageUrl = it.photoUrl,
                isSelected = false
            )
        }
    }

    override suspend fun onSave(handbookItemId: Long, comment: String): Result<Unit> {
        // copy keeps itemId and the other fields and replaces only handbookId and comment. For
        // example, itemId -1 with chosen entry 9 becomes a create request for handbook entry 9.
        val newCourseSportFood = courseSportFood.copy(
            handbookId = handbookItemId,
            comment = comment
        )
        // An item id of -1 means the sport food is not yet part of the course
        val result = if (newCourseSportFood.itemId != -1L) {
            courseSportFoodRepository.updateSportFood(newCourseSportFood)
        } else {
            courseSportFoodRepository.createSportFood(newCourseSportFood)
        }

        // The repository's result is reduced to Result<Unit>, so callers learn only whether the
        // save succeeded or failed.
        return result.mapToUnit()
    }
}
