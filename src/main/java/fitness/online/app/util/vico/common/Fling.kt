package fitness.online.app.util.vico.common

import android.view.MotionEvent
import android.widget.OverScroller
import com.patrykandpatrick.vico.core.common.a

fun OverScroller.fling(
    startX: Int,
    startY: Int,
    velocityX: Int,
    velocityY: Int,
    minScrollX: Int,
    maxScrollX: Int,
) {
    // The full Int range is passed as Y bounds, so only X is clamped to minScrollX..maxScrollX.
    fling(
        startX, startY, velocityX, velocityY, minScrollX, maxScrollX, Int.MIN_VALUE, Int.MAX_VALUE,
    )
}

val MotionEvent.point: Long
    get() = a(x, y)
