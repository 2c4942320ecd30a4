/*
 * Shows a single-line chart with up to four indicator rows and turns marker taps into payload
 * callbacks. setupModel fills the indicators, hands the chart model to chartView and copies its
 * clickableMarkerPayload into the current MarkerClicker, which the click listener set in init
 * reads by marker index. A clicker must be set before setupModel or setData, because a clicker set
 * later has no payloads until the next model arrives. dispatchTouchEvent splits each gesture
 * between this chart and its parent.
 */
package fitness.online.app.activity.main.fragment.charts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.databinding.ViewMeasurementsChartBinding
import fitness.online.app.util.vico.SingleLineChartModel
import fitness.online.app.util.vico.chartview.FoScrollHandler
import fitness.online.app.util.vico.setMarkerClickListener
import fitness.online.app.util.vico.setSingleLineModel
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class MeasurementsChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ViewMeasurementsChartBinding.inflate(LayoutInflater.from(context), this)
    private val gestureDetector = GestureDetector(context, GestureVerticalScrollListener())

    /**
     * Null until one of the setMarkerClickListener overloads runs; marker taps are ignored while
     * it is null.
     */
    private var markerClicker: MarkerClicker<Any>? = null

    init {
        // A null payload list, or an index past its end, gives no callback.
        binding.chartView.setMarkerClickListener { index ->
            markerClicker?.let { clicker ->
                clicker.clickerMarkers
                        ?.getOrNull(index)
                        ?.takeIf { it != -1 } // -1 marks a marker that is not clickable
                        ?.let { clicker.listener(it) }
            }
        }
    }

    fun clearScrollListeners() {
        // Clears the handler's list in place, dropping every listener on it, not only those added
        // through this view.
        binding.chartView.scrollHandler.listeners.clear()
    }

    fun addScrollListener(listener: FoScrollHandler.Listener) {
        binding.chartView.scrollHandler.addListener(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val parent = parent ?: return super.dispatchTouchEvent(ev)
        // When the gesture detector reports the event, the chart never receives it and the parent
        // may intercept it; otherwise the chart handles it first and the parent is then asked not
        // to intercept, so the chart keeps the gesture.
        if (gestureDetector.onTouchEvent(ev)) {
            parent.requestDisallowInterceptTouchEvent(false)
            return true
        } else {
            val dispatchTouchEvent = super.dispatchTouchEvent(ev)
            parent.requestDisallowInterceptTouchEvent(true)
            return dispatchTouchEvent
        }
    }

    fun setMarkerClickListener(clicker: MarkerClicker<Any>) {
        this.markerClicker = clicker
    }

    fun setMarkerClickListener(listener: (Any) -> Unit) {
        this.markerClicker = MarkerClicker(listener)
    }

    /** A workout marker's click gives the workout's id, the payload the workout chart marks it with. */
    fun setOnWorkoutMarkerClickListener(listener: (Uuid) -> Unit) {
        // A payload that is not a Uuid makes this cast throw when the marker is tapped.
        setMarkerClickListener { payload -> listener(payload as Uuid) }
    }

    /** Shows [model] from its end, or leaves the chart out while there is none. */
    fun setData(model: IndicatorLineChartViewModel<SingleLineChartModel>?) {
        // INVISIBLE keeps the view's space in the layout; a null model leaves the earlier
        // indicators and chart as they were, only hidden.
        isInvisible = model == null
        model?.let { setupModel(it, null) }
    }

    fun setupModel(model: IndicatorLineChartViewModel<SingleLineChartModel>, scroll: Float?) {
        binding.run {
            val currentIndicator = currentIndicator
            val lastDiffIndicator = lastDiffIndicator
            val progressIndicator = progressIndicator
            val secondIndicator = secondIndicator

            // Each indicator is hidden when its value is null and rebound otherwise; a hidden one
            // keeps its earlier content.
            currentIndicator.isVisible = model.currentValue != null
            model.currentValue?.let(currentIndicator::setupModel)

            secondIndicator.isVisible = model.secondValue != null
            model.secondValue?.let(secondIndicator::setupModel)

            progressIndicator.isVisible = model.progressValue != null
            model.progressValue?.let(progressIndicator::setupModel)

            lastDiffIndicator.isVisible = model.lastDiffValue != null
            model.lastDiffValue?.let(lastDiffIndicator::setupModel)

            markerClicker?.clickerMarkers = model.chartModel.clickableMarkerPayload

            chartView.setSingleLineModel(model.chartModel, scroll)
        }
    }

}
