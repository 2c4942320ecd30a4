package fitness.online.app.view.charts.components

import android.graphics.Color

/**
 * The legend of a chart: one coloured mark and label per entry, in rows under the chart.
 */
class Legend {

    enum class LegendForm { SQUARE, CIRCLE }

    enum class LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    var isEnabled: Boolean = true

    /** Label text size in pixels */
    var textSize: Float = 30f

    var form: LegendForm = LegendForm.SQUARE

    /** Entries wrap into further rows when a row is full */
    var isWordWrapEnabled: Boolean = false

    var textColor: Int = Color.BLACK

    var direction: LegendDirection = LegendDirection.LEFT_TO_RIGHT

    var horizontalAlignment: LegendHorizontalAlignment = LegendHorizontalAlignment.LEFT
}
