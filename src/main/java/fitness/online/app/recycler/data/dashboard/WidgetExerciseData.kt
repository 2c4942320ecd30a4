/*
 * Models the three load states of an exercise chart widget: still loading, failed with a
 * throwable, or loaded with one chart model per ExerciseHistoryType key.
 */
package fitness.online.app.recycler.data.dashboard

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.util.vico.TwoLineChartModel

sealed class WidgetExerciseData {
    /**
     * A single shared instance, since the loading state carries no data.
     */
    data object Loading : WidgetExerciseData()

    class Error(val error: Throwable) : WidgetExerciseData()

    class Success(val chartData: Map<ExerciseHistoryType, IndicatorLineChartViewModel<TwoLineChartModel>>) : WidgetExerciseData()
}
