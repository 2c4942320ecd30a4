package fitness.online.app.view.charts.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fitness.online.app.view.charts.data.PieDataSet
import fitness.online.app.view.charts.data.PieEntry
import fitness.online.app.view.charts.formatter.PercentFormatter
import kotlin.math.min

/**
 * Pie chart of muscle-load shares in up to three rings: the top-level entries make the inner
 * ring, their sub entries the rings around it, each slice inside the arc of its parent. The
 * centre shows [State.centerText]. A chart locked by the missing subscription shows
 * [State.pieChartImage] instead, and a tap on it calls the no-subscription callback.
 */
class MultilevelPieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * DEFAULT: the chart of the analytics list; COMPACT: the smaller chart of the share card;
     * COMPACT_ADAPTIVE: the compact chart sized to its container.
     */
    enum class Mode {
        DEFAULT,
        COMPACT,
        COMPACT_ADAPTIVE
    }

    /**
     * Everything the chart draws. [chartSize] (px) fixes the view height when given, otherwise
     * [fixedChartSize] (dp) does, otherwise the view takes its width; [chartHeightDp] is the
     * width of one ring.
     */
    data class State(
        val entries: List<PieEntry>,
        val labelColor: Int,
        val centerText: String,
        val centerTextSize: Float,
        val chartSize: Int?,
        val chartHeightDp: Float,
        val labelStyles: Map<Int, PieDataSet.LabelStyle>?,
        val mode: Mode,
        val lockedByNoSubscription: Boolean,
        val pieChartImage: Int,
        val fixedChartSize: Float?,
        val isDrawLabelShadowEnabled: Boolean,
        val labelPrefix: String
    ) {
        /** Formats the slice labels; set by the mapper after the state is built */
        var percentFormatter: PercentFormatter? = null

        companion object {
            /**
             * [state] with another ring width ([halfArcWidth], dp), label styles and mode; the
             * percent formatter is not copied.
             */
            fun copyWith(
                state: State,
                halfArcWidth: Float,
                labelStyleMap: Map<Int, PieDataSet.LabelStyle>?,
                mode: Mode,
            ): State = state.copy(chartHeightDp = halfArcWidth, labelStyles = labelStyleMap, mode = mode)
        }
    }

    var pieChartState: State? = null
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
            invalidate()
        }

    private var onNoSubscriptionClick: (() -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val separatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val centerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val ringBounds = RectF()

    init {
        setOnClickListener {
            if (pieChartState?.lockedByNoSubscription == true) onNoSubscriptionClick?.invoke()
        }
    }

    /**
     * The callback for a tap on the locked chart.
     */
    fun onNoSubscriptionClick(listener: () -> Unit) {
        onNoSubscriptionClick = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val state = pieChartState
        val height = when {
            state == null -> 0
            state.chartSize != null -> state.chartSize
            state.fixedChartSize != null -> (state.fixedChartSize * density).toInt()
            else -> width
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val state = pieChartState ?: return
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f

        if (state.lockedByNoSubscription) {
            ContextCompat.getDrawable(context, state.pieChartImage)?.let { image ->
                val half = (size / 2f).toInt()
                image.setBounds((cx - half).toInt(), (cy - half).toInt(), (cx + half).toInt(), (cy + half).toInt())
                image.draw(canvas)
            }
            return
        }

        val levels = countLevels(state.entries)
        val ringWidth = min(state.chartHeightDp * density, size / 2f / (levels + 1))
        val innerRadius = size / 2f - ringWidth * levels
        slicePaint.strokeWidth = ringWidth
        separatorPaint.strokeWidth = density
        separatorPaint.color = state.labelColor

        drawRing(canvas, state.entries, 0, cx, cy, innerRadius, ringWidth, -90f, 360f)

        centerTextPaint.color = state.labelColor
        centerTextPaint.textSize = state.centerTextSize * resources.displayMetrics.scaledDensity
        val baseline = cy - (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f
        canvas.drawText(state.centerText, cx, baseline, centerTextPaint)
    }

    /**
     * Splits [sweep] degrees from [start] among [entries] by value and draws each slice on ring
     * [level]; sub entries share their parent's arc on the next ring.
     */
    private fun drawRing(
        canvas: Canvas,
        entries: List<PieEntry>,
        level: Int,
        cx: Float,
        cy: Float,
        innerRadius: Float,
        ringWidth: Float,
        start: Float,
        sweep: Float
    ) {
        val total = entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val radius = innerRadius + ringWidth * level + ringWidth / 2f
        var angle = start
        entries.forEach { entry ->
            val entrySweep = sweep * entry.value / total
            entry.endAngle = angle + entrySweep
            entry.sweepAngle = entrySweep
            slicePaint.color = entry.segmentColor
            // Set again for every slice, as the rings of the sub entries reuse the bounds.
            ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
            canvas.drawArc(ringBounds, angle, entrySweep, false, slicePaint)
            if (entries.size > 1) {
                canvas.drawArc(ringBounds, angle, 0.5f, false, separatorPaint)
            }
            if (entry.subEntries.isNotEmpty()) {
                // The children take the part of the parent's arc that their shares make up.
                val childSweep = entrySweep * min(1f, entry.subEntries.sumOf { it.value.toDouble() }.toFloat() / entry.value)
                drawRing(canvas, entry.subEntries, level + 1, cx, cy, innerRadius, ringWidth, angle, childSweep)
            }
            angle += entrySweep
        }
    }

    private fun countLevels(entries: List<PieEntry>): Int =
        if (entries.isEmpty()) 0 else 1 + (entries.maxOf { countLevels(it.subEntries) })
}
