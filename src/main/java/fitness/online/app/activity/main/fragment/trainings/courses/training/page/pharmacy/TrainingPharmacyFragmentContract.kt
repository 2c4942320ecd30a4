package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.mvp.FragmentView
import fitness.online.app.recycler.data.pharmacy.PharmacyData
import java.time.LocalDate

/**
 * Contract between the pharmacy page of a training course and its presenter. The page shows
 * either a plain list or a calendar followed by the pharmacies of the selected day.
 */
interface TrainingPharmacyFragmentContract {

    interface View : FragmentView {

        fun dataReplace(items: List<BaseItem<*>>)

        fun updateList()

        fun setCalendarMode(calendar: Boolean)

        fun setProgressVisible(visible: Boolean)

        fun showEmptyState()

        fun editPharmacy(data: PharmacyData)

        fun askToDelete(data: PharmacyData)

        /**
         * Opens the choice of a new pharmacy for the course, to be taken on date.
         */
        fun selectNewPharmacy(course: TrainingCourse, date: LocalDate)
    }
}
