/*
 * Builds the adapter delegate for a workout chart widget. A one-time setup block sends marker taps
 * to the caller's callback. Each bind loads the item's chart data and swaps in a fresh scroll
 * listener keyed by the widget type.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemWidgetWorkoutChartBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
fun widgetWorkoutChartDelegate(
    onWorkoutMarkerClicked: (WidgetType, Uuid) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<WidgetWorkoutChartDelegateItem, ItemWidgetWorkoutChartBinding>(
        {
            // The lambda reads item only when a marker is tapped, so it reports the widget type of
            // whichever item is bound at that moment.
            binding.chartView.setOnWorkoutMarkerClickListener { workoutId ->
                onWorkoutMarkerClicked(item.widgetType, workoutId)
            }
        }
    ) {
        val chartView = binding.chartView
        chartView.setData(item.chartData)
        // Clearing first stops a recycled view from also saving scroll offsets under a previously
        // bound item's key.
        chartView.clearScrollListeners()
        chartView.addScrollListener(WorkoutChartScrollListener(chartView, item.widgetType.key))
    }
