/*
 * Chooses the picker behaviour that matches a course handbook item's subtype; pharmacy items get
 * pharmacy keys and screens, and sport food items get sport food ones.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

class SelectCourseHandbookItemFragmentBehaviourFactory {

    fun createBehaviour(courseHandbookItem: CourseHandbookItem): SelectCourseHandbookItemFragmentBehaviour {
        // The when has no else branch, so it compiles only while these two subtypes cover every
        // CourseHandbookItem.
        return when (courseHandbookItem) {
            is CourseHandbookItem.CoursePharmacy -> {
                SelectCoursePharmacyFragmentBehaviour()
            }
            is CourseHandbookItem.CourseSportFood -> {
                SelectCourseSportFoodFragmentBehaviour()
            }
        }
    }
}
