package fitness.online.app.view.charts.data

import android.graphics.drawable.Drawable

/**
 * One value of a chart: [y] at position [x], with an optional [icon] and any attached [data].
 */
open class Entry(
    var x: Float = 0f,
    var y: Float = 0f,
    var icon: Drawable? = null,
    var data: Any? = null
)
