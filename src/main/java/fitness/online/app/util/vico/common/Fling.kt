@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Vico core makes a Point only internally; its R8 form was a(x, y)

package fitness.online.app.util.vico.common

import android.view.MotionEvent
import android.widget.OverScroller
import com.patrykandpatrick.vico.core.common.Point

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

val MotionEvent.point: Point
    // Packed as Vico core packs a Point (its inline Point(x, y)).
    get() = Point((x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL))
