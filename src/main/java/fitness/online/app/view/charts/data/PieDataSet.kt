package fitness.online.app.view.charts.data

import android.graphics.Color
import android.graphics.Typeface
import fitness.online.app.view.charts.formatter.PercentFormatter
import fitness.online.app.view.charts.interfaces.datasets.IDataSet

/**
 * The slices of one pie chart with their drawing settings. [entries] are the top level slices;
 * [entriesByLevel] lists the slices of every ring, outer rings after inner ones.
 */
class PieDataSet(
    val entries: List<PieEntry>,
    val label: String
) : IDataSet {

    /** Where values and labels go relative to their slice */
    enum class ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE,
        OUTSIDE_WITH_LABEL
    }

    /**
     * Text style of the slice labels of one level: the percent line and the name line.
     */
    class LabelStyle(
        labelTextSize: TextSize,
        percentTextSize: TextSize,
        textStyle: Style
    ) {
        val nameSize: TextSize = labelTextSize
        val percentSize: TextSize = percentTextSize
        val nameStyle: Style = textStyle

        enum class TextSize(val sizeSp: Float) {
            EXTRA_SMALL(9f),
            SMALL(11f),
            MEDIUM(13f),
            LARGE(16f)
        }

        enum class Style {
            REGULAR,
            BOLD
        }
    }

    /**
     * One list per ring. Entries A (with B, C) and D give [[A, D], [B, C]]; it stops at the
     * first level without sub entries.
     */
    val entriesByLevel: List<List<PieEntry>> by lazy {
        val levels = mutableListOf(entries)
        while (true) {
            val next = levels.last().flatMap { it.subEntries }
            if (next.isEmpty()) break
            levels.add(next)
        }
        levels
    }

    val entryCount: Int
        get() = entries.size

    fun getEntryForIndex(index: Int): PieEntry = entries[index]

    /** Slice colors; a slice takes its own color unless colors are set here */
    var colors: List<Int> = emptyList()

    fun getColor(index: Int): Int =
        if (colors.isEmpty()) entries[index].segmentColor else colors[index % colors.size]

    var valueTextColors: List<Int> = listOf(Color.BLACK)

    fun getValueTextColor(index: Int): Int = valueTextColors[index % valueTextColors.size]

    /** Label styles by level; a level without its own style uses the style of level 0 */
    var labelStyles: Map<Int, LabelStyle> = emptyMap()

    fun getLabelStyleByLevel(level: Int): LabelStyle =
        labelStyles[level] ?: labelStyles[0] ?: DEFAULT_LABEL_STYLE

    /** Goes between the value and the name of a label */
    var labelSeparator: String = " "

    var valueTypeface: Typeface? = null
        private set

    /** Writes the values; without one they are written as whole numbers */
    var valueFormatter: PercentFormatter? = null
        private set

    override fun setValueTypeface(typeface: Typeface?) {
        valueTypeface = typeface
    }

    override fun setValueFormatter(formatter: PercentFormatter) {
        valueFormatter = formatter
    }

    var valueTextSize: Float = 13f
    var isDrawValuesEnabled: Boolean = true
    var isDrawValuesInner: Boolean = false
    var isDrawIconsEnabled: Boolean = true
    var isHighlightEnabled: Boolean = true
    var highlightColor: Int? = null
    var pieChartHighlightedValue: Boolean = false

    /** Space between slices, in dp */
    var sliceSpace: Float = 0f

    /** How far a selected slice moves out, in dp */
    var selectionShift: Float = 18f

    var xValuePosition: ValuePosition = ValuePosition.INSIDE_SLICE
    var yValuePosition: ValuePosition = ValuePosition.INSIDE_SLICE

    var isUsingSlicesColorFromCurrentLevel: Boolean = false
    var isUsingSliceColorAsValueLineColor: Boolean = false
    var isUsingBrightColors: Boolean = true
    var valueLineColor: Int = 0xff000000.toInt()
    var valueLineWidth: Float = 1f
        private set
    var valueLinePart1OffsetPercentage: Float = 75f
    var valueLinePart1Length: Float = 0.3f
    var valueLinePart2Length: Float = 0.4f
    var isValueLineVariableLength: Boolean = true

    fun setValueLineWidth(width: Float) {
        valueLineWidth = width
    }

    private companion object {
        val DEFAULT_LABEL_STYLE = LabelStyle(
            LabelStyle.TextSize.MEDIUM,
            LabelStyle.TextSize.MEDIUM,
            LabelStyle.Style.REGULAR
        )
    }
}
