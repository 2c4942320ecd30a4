/*
 * Builds the view-model delegate for a course handbook item by checking its subtype. Each delegate
 * gets the item itself, the shared handbook repository and only the course repository for its own
 * kind. The pharmacy repository therefore never reaches the sport food delegate, and the sport
 * food repository never reaches the pharmacy delegate.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.feature.handbook.domain.HandbookRepository

class SelectCourseHandbookViewModelDelegateFactory(
    private val handbookRepository: HandbookRepository,
    private val coursePharmacyRepository: CoursePharmacyRepository,
    private val courseSportFoodRepository: CourseSportFoodRepository
) {

    fun create(item: CourseHandbookItem): SelectCourseHandbookViewModelDelegate {
        return when (item) {
            is CourseHandbookItem.CoursePharmacy -> {
                // The delegate keeps this course pharmacy, and on save its item id decides whether
                // the repository updates or creates.
                SelectPharmacyViewModelDelegate(
                    coursePharmacy = item,
                    handbookRepository = handbookRepository,
                    coursePharmacyRepository = coursePharmacyRepository
                )
            }
            is CourseHandbookItem.CourseSportFood -> {
                // The delegate keeps this course sport food, and on save its item id decides
                // whether the repository updates or creates.
                SelectSportFoodViewModelDelegate(
                    courseSportFood = item,
                    handbookRepository = handbookRepository,
                    courseSportFoodRepository = courseSportFoodRepository
                )
            }
        }
    }
}
