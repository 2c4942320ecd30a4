package fitness.online.app.activity.main.fragment.trainings.courses.training

import androidx.annotation.StringRes
import fitness.online.app.R

/**
 * The tabs of the course screen, in the order the pager factory adds them; [fragmentId] is the
 * page id of each tab's page.
 */
enum class TrainingPageTab(val fragmentId: Long, @StringRes val titleRes: Int) {
    DASHBOARD(0L, R.string.training_tab_dashboard),
    TRAININGS(1L, R.string.training_tab_trainings),
    PROGRESS(2L, R.string.training_tab_progress),
    DIET(3L, R.string.training_tab_diet),
    NUTRITION(4L, R.string.training_tab_nutrition),
    PHARMACY(5L, R.string.training_tab_pharmacy);

    companion object {
        fun byFragmentId(fragmentId: Long): TrainingPageTab? = entries.firstOrNull { it.fragmentId == fragmentId }
    }
}
