package fitness.online.app.activity.main.fragment.charts.widget

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Claims a scroll that is more vertical than horizontal, so a chart's host hands it to the list
 * around it; other gestures are left to the chart.
 */
class GestureVerticalScrollListener : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        abs(distanceY) > abs(distanceX)
}
