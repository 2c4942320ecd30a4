/*
 * Mutable per-annotation record read by AnnotationLabelRenderer: left/top/right/bottom bound the
 * rounded label box, textLeft/textTop place its StaticLayout, and isSelected picks which color
 * pass draws it.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.text.StaticLayout

class AnnotationDrawItem(
    var id: Int = 0,
    var pointX: Float = 0f,
    var pointY: Float = 0f,
    var connX: Float = 0f,
    var connY: Float = 0f,
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
    var textLeft: Float = 0f,
    var textTop: Float = 0f,
    var lineColor: Int = 0,
    var pointColor: Int = 0,
    var staticLayout: StaticLayout? = null,
    var isFront: Boolean = true,
    var isSelected: Boolean = false
)
