/*
 * Shows a two-line chart with up to four indicator rows, laid out like the single-line chart view
 * but without marker clicks. setupModel binds each indicator, hiding those whose value is null,
 * then hands the chart model and scroll to setTwoLineModel. Scroll listeners go straight to
 * chartView's scroll handler, and dispatchTouchEvent decides per event whether the chart or its
 * parent gets the gesture.
 */
package fitness.online.app.activity.main.fragment.charts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.databinding.ViewTwolinesChartBinding
import fitness.online.app.util.vico.TwoLineChartModel
import fitness.online.app.util.vico.chartview.FoScrollHandler
import fitness.online.app.util.vico.setTwoLineModel

class TwoLinesChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ViewTwolinesChartBinding.inflate(LayoutInflater.from(context), this)
    private val gestureDetector = GestureDetector(context, GestureVerticalScrollListener())


    fun clearScrollListeners() {
        // Clears the handler's listener list in place, so listeners added by any caller are
        // dropped.
        binding.chartView.scrollHandler.listeners.clear()
    }

    fun addScrollListener(listener: FoScrollHandler.Listener) {
        binding.chartView.scrollHandler.addListener(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val parent = parent ?: return super.dispatchTouchEvent(ev)
        // Events the gesture detector reports skip the chart and let the parent intercept; all
        // others reach the chart first, and then the parent is barred from intercepting.
        if (gestureDetector.onTouchEvent(ev)) {
            parent.requestDisallowInterceptTouchEvent(false)
            return true
        } else {
            val dispatchTouchEvent = super.dispatchTouchEvent(ev)
            parent.requestDisallowInterceptTouchEvent(true)
            return dispatchTouchEvent
        }
    }

    fun setupModel(model: IndicatorLineChartViewModel<TwoLineChartModel>, scroll: Float?) {
        binding.run {
            val currentIndicator = currentIndicator
            val lastDiffIndicator = lastDiffIndicator
            val progressIndicator = progressIndicator
            val secondIndicator = secondIndicator

            // A null value hides its indicator but leaves its earlier content bound.
            currentIndicator.isVisible = model.currentValue != null
            model.currentValue?.let(currentIndicator::setupModel)

            secondIndicator.isVisible = model.secondValue != null
            model.secondValue?.let(secondIndicator::setupModel)

            progressIndicator.isVisible = model.progressValue != null
            model.progressValue?.let(progressIndicator::setupModel)

            lastDiffIndicator.isVisible = model.lastDiffValue != null
            model.lastDiffValue?.let(lastDiffIndicator::setupModel)

            chartView.setTwoLineModel(model.chartModel, scroll)
        }
    }

}
