package fitness.online.app.feature.handbook.ui.exercises.details.tabs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import fitness.online.app.R
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.progress.HandbookExerciseProgressFragment
import kotlin.reflect.KClass

/**
 * The pages of the handbook exercise details screen: the fragment each page shows and the title of
 * its tab. The root fragment builds the pager from the tabs its view model lists, in that order.
 */
enum class HandbookDetailsTab(val kClass: KClass<out Fragment>, @StringRes val titleRes: Int) {
    OVERVIEW(HandbookExerciseOverviewFragment::class, R.string.handbook_exercise_tab_overview),
    MUSCLES(HandbookExerciseMuscleFragment::class, R.string.handbook_exercise_tab_muscles),
    PROGRESS(HandbookExerciseProgressFragment::class, R.string.handbook_exercise_tab_progress),
    HISTORY(HandbookExerciseHistoryFragment::class, R.string.handbook_exercise_tab_history),
}
