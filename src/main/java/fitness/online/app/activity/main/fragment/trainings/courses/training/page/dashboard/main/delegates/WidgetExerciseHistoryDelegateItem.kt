/*
 * Holds one exercise history widget row: the exercise, its chart data state, the subscription flag
 * and the type on screen.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.recycler.data.dashboard.WidgetExerciseData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class WidgetExerciseHistoryDelegateItem(
    val exerciseId: Long,
    val chartData: WidgetExerciseData,
    val hasSubscription: Boolean,
    val currentExerciseHistoryType: ExerciseHistoryType,
    val tabBackground: Int,
) : AdapterDelegateItem {
    /**
     * The id depends only on exerciseId, so changing the chart data or type keeps the same adapter
     * id.
     */
    override val id: Long = "exercise_history::$exerciseId".hashCode().toLong()
}
