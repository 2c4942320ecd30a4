/*
 * Draws a multi-level pie chart with its legend and rotates it by drag. On each draw, onDraw lays
 * out the angles of every entry from rotationAngle, then paints the rings from the outermost
 * inwards, the hole and centre text, and the labels of the top-level slices. The legend goes
 * first, because its height is taken off the space left for the pie. The setters only store their
 * values, and apart from setData, centerText and setRotationAngle they take effect on the next
 * redraw. onTouchEvent reads the centre of pieBounds as left by the last draw.
 */
package fitness.online.app.view.charts.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import fitness.online.app.view.charts.components.Description
import fitness.online.app.view.charts.components.Legend
import fitness.online.app.view.charts.data.PieData
import fitness.online.app.view.charts.data.PieEntry
import fitness.online.app.view.charts.listener.PieRadarChartTouchListener
import fitness.online.app.view.charts.utils.Utils
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A pie (ring) chart of one [PieData]: its slices from [rotationAngle] clockwise, their sub
 * entries on rings outwards (each inside its parent's arc), a hole in the middle with the
 * [centerText], the slices' percentages, and a [legend] in rows under the pie. A drag turns the
 * chart while rotation is enabled; each new angle goes to the angle listener. Without data it
 * shows the no-data text.
 */
class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Public so callers can style the legend before data arrives; drawLegend reads it on every
     * draw.
     */
    val legend = Legend()
    val description = Description()

    private var data: PieData? = null
    private var noDataText = ""
    private var usePercentValues = false
    /**
     * Both radii are percentages of the pie radius, e.g. 50 leaves a hole half as wide as the pie.
     */
    private var holeRadiusPercent = 50f
    private var transparentCircleRadiusPercent = 55f
    private var extraOffsets = floatArrayOf(0f, 0f, 0f, 0f)
    private var rotationEnabled = true
    private var highlightPerTapEnabled = true
    private var drawEntryLabels = true
    private var angleListener: PieRadarChartTouchListener.PieAngleListener? = null
    /**
     * The angle of the previous touch in a drag, or null when no drag is going on; each move turns
     * the chart by the difference.
     */
    private var lastTouchAngle: Float? = null
    private var levelSpacingDp = 0f

    /** Written in the middle of the hole */
    var centerText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock */
    var rotationAngle: Float = 270f
        private set

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val transparentCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x64FFFFFF }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val entryLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val legendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val pieBounds = RectF()

    /**
     * Entry angles are not computed here; the next onDraw fills them in.
     */
    fun setData(data: PieData?) {
        this.data = data
        invalidate()
    }

    fun getData(): PieData? = data

    fun setNoDataText(text: String) {
        noDataText = text
    }

    fun setUsePercentValues(enabled: Boolean) {
        usePercentValues = enabled
    }

    fun setHoleRadius(percent: Float) {
        holeRadiusPercent = percent
    }

    fun setTransparentCircleRadius(percent: Float) {
        transparentCircleRadiusPercent = percent
    }

    /** Room around the pie, in dp: left, top, right, bottom */
    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        extraOffsets = floatArrayOf(left, top, right, bottom)
    }

    fun setRotationAngle(angle: Float) {
        rotationAngle = angle
        invalidate()
    }

    fun setRotationEnabled(enabled: Boolean) {
        rotationEnabled = enabled
    }

    fun setHighlightPerTapEnabled(enabled: Boolean) {
        highlightPerTapEnabled = enabled
    }

    fun setOnAngleListener(listener: PieRadarChartTouchListener.PieAngleListener?) {
        angleListener = listener
    }

    fun setEntryLabelTypeface(typeface: Typeface?) {
        entryLabelPaint.typeface = typeface
        legendPaint.typeface = typeface
    }

    /** In dp */
    fun setEntryLabelTextSize(size: Float) {
        entryLabelPaint.textSize = Utils.convertDpToPixel(size)
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    /** In dp */
    fun setCenterTextSize(size: Float) {
        centerTextPaint.textSize = Utils.convertDpToPixel(size)
    }

    fun setCenterTextColor(color: Int) {
        centerTextPaint.color = color
    }

    fun setCenterTextTypeface(typeface: Typeface?) {
        centerTextPaint.typeface = typeface
    }

    /** The gap between the rings of the sub entries' levels, in dp */
    fun setHierarchicalLevelSpacingDp(spacing: Float) {
        levelSpacingDp = spacing
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pieData = data
        // Null data and data with no top-level slices are treated alike; without a no-data text
        // the view stays blank.
        if (pieData == null || pieData.entryCount == 0) {
            if (noDataText.isNotEmpty()) {
                valuePaint.color = legend.textColor
                valuePaint.textSize = Utils.convertDpToPixel(14f)
                canvas.drawText(noDataText, width / 2f, height / 2f, valuePaint)
            }
            return
        }
        // The legend is drawn first to learn its height, which bottom then leaves free for the
        // pie.
        val legendHeight = if (legend.isEnabled) drawLegend(canvas, pieData) else 0f
        val left = paddingLeft + Utils.convertDpToPixel(extraOffsets[0])
        val top = paddingTop + Utils.convertDpToPixel(extraOffsets[1])
        val right = width - paddingRight - Utils.convertDpToPixel(extraOffsets[2])
        val bottom = height - paddingBottom - Utils.convertDpToPixel(extraOffsets[3]) - legendHeight
        // The pie is the largest square that fits the space left after padding, offsets and
        // legend, centred in it.
        val radius = min(right - left, bottom - top) / 2f
        if (radius <= 0f) return
        val cx = (left + right) / 2f
        val cy = (top + bottom) / 2f
        pieBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)

        val dataSet = pieData.dataSet
        val sum = pieData.yValueSum
        // The angles of every slice of every level; a sub entry starts where its parent or its
        // previous sibling does.
        fun layOut(entries: List<PieEntry>, from: Float) {
            var angle = from
            for (entry in entries) {
                // Every level's sweep is a share of the top-level sum, so with a sum of 40 a sub
                // entry of 10 spans 90° wherever it starts.
                val sweep = if (sum == 0f) 0f else entry.value / sum * 360f
                entry.endAngle = angle + sweep
                entry.sweepAngle = sweep
                // Children start at their parent's start angle, and each sibling starts where the
                // one before it ends.
                layOut(entry.subEntries, angle)
                angle += sweep
            }
        }
        layOut(dataSet.entries, rotationAngle)
        // The ring between hole and edge is shared by the levels, the innermost for the top level.
        val levels = dataSet.entriesByLevel
        val hole = radius * holeRadiusPercent / 100f
        val spacing = Utils.convertDpToPixel(levelSpacingDp)
        // With a radius of 100 px, a 50 % hole, two levels and 4 px spacing, each ring is (100 −
        // 50 − 4) / 2 = 23 px wide: level 0 spans 50–73 px and level 1 spans 77–100 px.
        val ringWidth = (radius - hole - spacing * (levels.size - 1)) / levels.size
        // Outer levels are drawn first, so the full wedges of inner levels paint over their
        // middle.
        for (level in levels.indices.reversed()) {
            val inner = hole + level * (ringWidth + spacing)
            // Each level fills wedges out to its outer edge; whatever falls inside is covered
            // later by an inner level or by the hole.
            pieBounds.set(cx - inner - ringWidth, cy - inner - ringWidth, cx + inner + ringWidth, cy + inner + ringWidth)
            levels[level].forEachIndexed { index, entry ->
                slicePaint.color = if (level == 0) dataSet.getColor(index) else entry.segmentColor
                canvas.drawArc(pieBounds, entry.endAngle - entry.sweepAngle, entry.sweepAngle, true, slicePaint)
            }
            // The gap to the next level inwards
            if (level > 0) canvas.drawCircle(cx, cy, inner, holePaint)
        }
        // Bounds go back to the whole pie, whose centre onTouchEvent uses as the pivot of a drag.
        pieBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, transparentCirclePaint)
        canvas.drawCircle(cx, cy, hole, holePaint)
        if (centerText.isNotEmpty()) {
            // Shifting the baseline by half of ascent plus descent (ascent is negative) centres
            // the text vertically on cy.
            canvas.drawText(centerText, cx, cy - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2f, centerTextPaint)
        }

        // Values sit in the middle of the top level's ring, percentages when percent values are used.
        val labelRadius = hole + ringWidth / 2f
        valuePaint.textSize = Utils.convertDpToPixel(dataSet.valueTextSize)
        dataSet.valueTypeface?.let { valuePaint.typeface = it }
        // Only top-level slices get labels, placed at the middle angle of their sweep on the
        // midline of the innermost ring.
        for (index in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(index)
            val sweep = entry.sweepAngle
            // Slices narrower than 15° get no value or name.
            if (sweep >= 15f) {
                val middle = Math.toRadians((entry.endAngle - sweep / 2f).toDouble())
                val x = cx + labelRadius * cos(middle).toFloat()
                val y = cy + labelRadius * sin(middle).toFloat()
                if (dataSet.isDrawValuesEnabled) {
                    // With percent values, a slice of 10 out of a sum of 40 becomes 25, written
                    // "25 %" when no formatter is set.
                    val value = if (usePercentValues && sum != 0f) entry.value / sum * 100f else entry.value
                    valuePaint.color = dataSet.getValueTextColor(index)
                    val text = dataSet.valueFormatter?.getFormattedValue(value)
                        ?: if (usePercentValues) "${value.toInt()} %" else value.toInt().toString()
                    canvas.drawText(text, x, y, valuePaint)
                }
                if (drawEntryLabels) {
                    entryLabelPaint.color = dataSet.getValueTextColor(index)
                    canvas.drawText(entry.label, x, y + entryLabelPaint.textSize, entryLabelPaint)
                }
            }
        }
    }

    /** Draws the legend rows at the bottom; returns the height they take. */
    private fun drawLegend(canvas: Canvas, pieData: PieData): Float {
        legendPaint.textSize = legend.textSize
        legendPaint.color = legend.textColor
        // With a text size of 30 px, marks are 21 px, gaps 12 px and rows 42 px apart.
        val formSize = legend.textSize * 0.7f
        val gap = legend.textSize * 0.4f
        val lineHeight = legend.textSize * 1.4f
        val available = (width - paddingLeft - paddingRight).toFloat()
        val dataSet = pieData.dataSet

        // Must match the step taken when drawing, so that a row's measured width equals the width
        // its items take on screen.
        fun itemWidth(index: Int) = formSize + gap + legendPaint.measureText(dataSet.getEntryForIndex(index).label) + gap * 2

        // Entries in rows, wrapping when word wrap is on and a row is full.
        val rows = mutableListOf(mutableListOf<Int>())
        var rowWidth = 0f
        for (index in 0 until dataSet.entryCount) {
            val itemWidth = itemWidth(index)
            // A row is only closed when it already holds an item, so an item wider than the view
            // still gets a row of its own.
            if (legend.isWordWrapEnabled && rowWidth + itemWidth > available && rows.last().isNotEmpty()) {
                rows.add(mutableListOf())
                rowWidth = 0f
            }
            rows.last().add(index)
            rowWidth += itemWidth
        }
        val totalHeight = rows.size * lineHeight
        // The legend block sits against the bottom padding, and the first baseline lies one text
        // size below its top.
        var baseline = height - paddingBottom - totalHeight + legend.textSize
        val rtl = legend.direction == Legend.LegendDirection.RIGHT_TO_LEFT
        for (row in rows) {
            // Right-to-left rows start at the right edge and step leftwards; any other alignment
            // than RIGHT starts at the left padding.
            var x = if (legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT || rtl) {
                // Right-aligned rows drawn left to right start one row width in from the edge.
                width - paddingRight.toFloat() - if (rtl) 0f else row.fold(0f) { acc, i -> acc + itemWidth(i) }
            } else {
                paddingLeft.toFloat()
            }
            for (index in row) {
                val label = dataSet.getEntryForIndex(index).label
                val labelWidth = legendPaint.measureText(label)
                slicePaint.color = dataSet.getColor(index)
                // In right-to-left order the mark sits left of x and its label further left,
                // mirroring the left-to-right layout.
                val formLeft = if (rtl) x - formSize else x
                val formTop = baseline - formSize
                if (legend.form == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(formLeft + formSize / 2f, formTop + formSize / 2f, formSize / 2f, slicePaint)
                } else {
                    canvas.drawRect(formLeft, formTop, formLeft + formSize, baseline, slicePaint)
                }
                val textLeft = if (rtl) formLeft - gap - labelWidth else formLeft + formSize + gap
                canvas.drawText(label, textLeft, baseline, legendPaint)
                val step = formSize + gap + labelWidth + gap * 2
                x = if (rtl) x - step else x + step
            }
            baseline += lineHeight
        }
        return totalHeight
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With rotation off or no data, touches go to the default View handling, such as clicks.
        if (!rotationEnabled || data == null) return super.onTouchEvent(event)
        val touchAngle = Math.toDegrees(
            atan2((event.y - pieBounds.centerY()).toDouble(), (event.x - pieBounds.centerX()).toDouble())
        ).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchAngle = touchAngle
                // Stops scrolling parents from taking over the gesture while the pie is being
                // turned.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move without a preceding down counts as no turn.
                val last = lastTouchAngle ?: touchAngle
                // The double modulo keeps the angle in 0 to 360: from 5, a move of −10 gives −5 %
                // 360 = −5, then 355. A finger crossing from 179° to −179° gives a step of −358,
                // which wraps to a turn of 2°.
                rotationAngle = ((rotationAngle + touchAngle - last) % 360f + 360f) % 360f
                lastTouchAngle = touchAngle
                angleListener?.onPieAngleChanged(rotationAngle)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastTouchAngle = null
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event is consumed so that the moves of a drag keep arriving.
        return true
    }
}
