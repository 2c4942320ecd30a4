package fitness.online.app.util.vico.chartview

import android.widget.OverScroller
import fitness.online.app.util.vico.common.fling
import kotlin.math.roundToInt

/**
 * The horizontal scroll of a [FoCartesianChartView]: the offset in pixels from the chart's start,
 * kept within 0..[maxValue], flinging through an [OverScroller], and the [listeners]
 * told of every change.
 */
class FoScrollHandler {

    fun interface Listener {
        fun onScrolled(scroll: Float)
    }

    val listeners: MutableList<Listener> = mutableListOf()

    /** How far the chart scrolls; 0 while everything fits. Set when the chart is measured. */
    var maxValue: Float = 0f
        set(value) {
            field = value
            scrollOffset = scrollOffset
        }

    var scrollOffset: Float = 0f
        set(value) {
            val offset = value.coerceIn(0f, maxValue)
            if (offset != field) {
                field = offset
                listeners.toList().forEach { it.onScrolled(offset) }
            }
        }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /** Starts a fling from the current offset at [velocityX] pixels a second. */
    fun fling(scroller: OverScroller, velocityX: Float) {
        scroller.fling(
            startX = scrollOffset.roundToInt(),
            startY = 0,
            velocityX = velocityX.roundToInt(),
            velocityY = 0,
            minScrollX = 0,
            maxScrollX = maxValue.roundToInt(),
        )
    }

    /** Moves the offset to where a running fling is now; false when no fling runs. */
    fun computeScroll(scroller: OverScroller): Boolean {
        if (!scroller.computeScrollOffset()) return false
        scrollOffset = scroller.currX.toFloat()
        return true
    }
}
