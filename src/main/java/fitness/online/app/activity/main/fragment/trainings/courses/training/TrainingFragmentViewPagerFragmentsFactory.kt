/*
 * Builds the ordered list of view pager pages for a training course. Tabs are chosen by whether
 * the active user is a trainer and by the course's availability flags. A trainer gets every tab
 * except the dashboard, with Progress only when the course has an invoice. A client gets the
 * dashboard plus only the sections the course marks as available. Each page pairs a new fragment
 * instance with its TrainingPageTab id.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietInputData
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment
import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsFragment
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.viewpager.ViewPagerFragment
import fitness.online.app.viewpager.ViewPagerFragment.Instance

internal class TrainingFragmentViewPagerFragmentsFactory {

    /**
     * The order of the adds is the tab order: dashboard, trainings, progress, diet, nutrition,
     * pharmacy. Example: a client whose course has only days and diet available gets dashboard,
     * trainings and diet. A trainer on a course without an invoice gets trainings, diet, nutrition
     * and pharmacy.
     */
    fun getViewPagerFragments(
        isActiveUserTrainer: Boolean,
        activeCourse: TrainingCourse,
        isCourseEditable: Boolean
    ): List<ViewPagerFragment> {
        val courseId = activeCourse.id
        return buildList<ViewPagerFragment> {
            // The dashboard is the one tab shown only to non-trainers.
            if (!isActiveUserTrainer) add(
                Instance(TrainingDashboardFragmentV2.newInstance(), TrainingPageTab.DASHBOARD.fragmentId)
            )
            // A trainer always gets the trainings tab, whatever the course's availability flag
            // says. The editable flag is passed through so the page can allow or block changes.
            if (isActiveUserTrainer || activeCourse.isTrainingDaysAvailable) add(
                Instance(
                    TrainingDaysFragment.newInstance(
                        courseId,
                        isActiveUserTrainer,
                        isCourseEditable
                    ), TrainingPageTab.TRAININGS.fragmentId
                )
            )
            // Progress shows the measurements of the invoice's target client and is trainer-only.
            val invoice = activeCourse.invoice
            // A trainer viewing a course with no invoice gets no Progress tab, because there is no
            // client id to load measurements for.
            if (isActiveUserTrainer && invoice != null) add(
                Instance(UserMeasurementsFragment.newInstance(invoice.targetClientId), TrainingPageTab.PROGRESS.fragmentId)
            )
            if (isActiveUserTrainer || activeCourse.isDietAvailable) add(
                Instance(
                    TrainingDietFragment.newInstance(TrainingDietInputData(courseId, isCourseEditable)),
                    TrainingPageTab.DIET.fragmentId
                )
            )
            if (isActiveUserTrainer || activeCourse.isSportFoodAvailable) add(
                Instance(
                    TrainingSportFoodFragment.newInstance(
                        courseId,
                        isActiveUserTrainer,
                        isCourseEditable
                    ), TrainingPageTab.NUTRITION.fragmentId
                )
            )
            // Pharmacy follows the same rule as diet and nutrition: shown to a trainer always, and
            // to a client only when the course allows it.
            if (isActiveUserTrainer || activeCourse.isPharmacyAvailable) add(
                Instance(
                    TrainingPharmacyFragment.newInstance(courseId, isActiveUserTrainer, isCourseEditable),
                    TrainingPageTab.PHARMACY.fragmentId
                )
            )
        }
    }
}
