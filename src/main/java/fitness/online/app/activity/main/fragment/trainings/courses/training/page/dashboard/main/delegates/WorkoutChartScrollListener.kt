/*
 * Reacts to scrolling of a measurements chart and stores each offset under one widget key through
 * WorkoutWidgetScroll.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.charts.widget.MeasurementsChartView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.WorkoutWidgetScroll
import fitness.online.app.util.vico.chartview.FoScrollHandler

class WorkoutChartScrollListener(private val view: MeasurementsChartView, private val key: String) : FoScrollHandler.Listener {

    // Only remembers the position when the chart can actually scroll
    override fun onScrolled(scroll: Float) {
        // When maxValue is 0 the chart cannot scroll, so skipping that case keeps an offset saved
        // earlier from being overwritten.
        if (view.binding.chartView.scrollHandler.maxValue > 0f) {
            WorkoutWidgetScroll.saveScroll(key, scroll)
        }
    }
}
