/*
 * Saves the chart's scroll position for one exercise each time the chart reports a scroll, so a
 * later bind can restore it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.ExerciseHistoryWidgetScroll
import fitness.online.app.databinding.ItemWidgetExerciseHistoryBinding
import fitness.online.app.util.vico.chartview.FoScrollHandler

class ExerciseHistoryScrollListener(
    private val binding: ItemWidgetExerciseHistoryBinding,
    private val scrollKey: String,
): FoScrollHandler.Listener {
    override fun onScrolled(position: Float) {
        // A scroll handler whose maxValue is 0 or less stores nothing.
        if (binding.exerciseHistoryChart.binding.chartView.scrollHandler.maxValue > 0f) {
            ExerciseHistoryWidgetScroll.saveScroll(scrollKey, position)
        }
    }
}
