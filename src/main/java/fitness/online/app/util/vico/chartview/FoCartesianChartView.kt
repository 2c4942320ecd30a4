package fitness.online.app.util.vico.chartview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import app.compose.state.DispatchingLambda
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.HorizontalLayout
import com.patrykandpatrick.vico.core.cartesian.MutableCartesianMeasureContext
import com.patrykandpatrick.vico.core.cartesian.MutableHorizontalDimensions
import com.patrykandpatrick.vico.core.cartesian.Scroll
import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.MutableChartValues
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import com.patrykandpatrick.vico.core.common.Point
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.data.MutableExtraStore
import com.patrykandpatrick.vico.core.common.shader.ColorShader
import fitness.online.app.R
import fitness.online.app.util.vico.ChartColorStyle
import fitness.online.app.util.vico.common.isLtr
import fitness.online.app.util.vico.common.point
import fitness.online.app.util.vico.utils.FoCartesianDrawContext
import kotlinx.coroutines.runBlocking

/**
 * The app's view for a Vico [CartesianChart]. [mutableChartValues] is the one holder the view
 * refills for every new model, so values of an earlier model must be cleared before it is reused.
 *
 * The chart is built from the layout's attributes (`chartLayers`, `showStartAxis`,
 * `showBottomAxis`, `showEndAxis`); callers then set its formatters, markers and lines. The view
 * measures and draws it through Vico's measure and draw contexts, scrolls it horizontally
 * ([scrollHandler], [scroller]) and shows the marker where it is touched.
 */
open class FoCartesianChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The chart drawn by this view; null until one is set. Setting it redraws the view.
     */
    var chart: CartesianChart? = null
        set(value) {
            field = value
            value?.marker = marker
            value?.markerVisibilityListener = markerVisibilityListener
            invalidate()
        }

    val mutableChartValues: FoMutableChartValues = FoMutableChartValues()

    /** Fills [mutableChartValues] for a model and gives an immutable copy of them. */
    @Suppress("UNCHECKED_CAST")
    private val getChartValues = DispatchingLambda(this, 25) as (CartesianChartModel?) -> ChartValues

    /** The model drawn now (during the transition, with the transition's drawing data). */
    var model: CartesianChartModel? = null
        private set

    private var chartValues: ChartValues = ChartValues.Empty

    val horizontalDimensions: MutableHorizontalDimensions = MutableHorizontalDimensions()

    private val measureContext = MutableCartesianMeasureContext(
        canvasBounds = RectF(),
        density = resources.displayMetrics.density,
        isLtr = context.isLtr,
        scrollEnabled = true,
        zoomEnabled = false,
        horizontalLayout = HorizontalLayout.Segmented,
        chartValues = ChartValues.Empty,
        spToPx = { sp -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics) },
    )

    val scrollHandler: FoScrollHandler = FoScrollHandler()

    val scroller: OverScroller = OverScroller(context)

    /** Where the chart is scrolled to once the next model is measured. */
    var initScroll: Scroll.Absolute = Scroll.Absolute.Start
        set(value) {
            field = value
            initScrollPending = true
            invalidate()
        }

    private var initScrollPending = true

    var marker: CartesianMarker? = null
        set(value) {
            field = value
            chart?.marker = value
            invalidate()
        }

    var markerVisibilityListener: CartesianMarkerVisibilityListener? = null
        set(value) {
            field = value
            chart?.markerVisibilityListener = value
        }

    /** Space in pixels kept free below the chart. */
    var bottomChartOffset: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** Draws left to right whatever the layout direction. */
    var forceToLtr: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /** Keeps the marker where the finger was lifted instead of hiding it. */
    var keepMarkerTouchOnActionUp: Boolean = false

    /** Called after every drawing, with the context it was drawn in. */
    var onDrawListener: ((FoCartesianDrawContext) -> Unit)? = null

    /** The greatest y the axes and lines show; null for the model's own range. */
    private var autoScaleMaxY: Double? = null

    private var markerTouchPoint: Point? = null
    private var lastTouchX = 0f
    private var velocityTracker: VelocityTracker? = null
    private var animator: ValueAnimator? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FoCartesianChartView, defStyleAttr, 0)
        try {
            if (attributes.getInt(R.styleable.FoCartesianChartView_chartLayers, 0) and LAYER_LINE != 0) {
                chart = createChart(
                    showStartAxis = attributes.getBoolean(R.styleable.FoCartesianChartView_showStartAxis, false),
                    showBottomAxis = attributes.getBoolean(R.styleable.FoCartesianChartView_showBottomAxis, false),
                    showEndAxis = attributes.getBoolean(R.styleable.FoCartesianChartView_showEndAxis, false),
                )
            }
        } finally {
            attributes.recycle()
        }
    }

    private fun createChart(showStartAxis: Boolean, showBottomAxis: Boolean, showEndAxis: Boolean): CartesianChart {
        val lines = listOf(ChartColorStyle.Accent, ChartColorStyle.Azure).map { style ->
            LineCartesianLayer.Line(ColorShader(style.getMainColor(context)))
        }
        val label = TextComponent(color = context.getColor(R.color.textSecondary), textSizeSp = 12f)
        val guideline = LineComponent(color = context.getColor(R.color.textSecondaryDisabled), thicknessDp = 0.5f)
        return CartesianChart(
            LineCartesianLayer(LineCartesianLayer.LineProvider.series(lines)),
            startAxis = if (showStartAxis) VerticalAxis.start(line = null, label = label, tick = null, guideline = guideline) else null,
            bottomAxis = if (showBottomAxis) HorizontalAxis.bottom(line = null, label = label, tick = null, guideline = null) else null,
            endAxis = if (showEndAxis) VerticalAxis.end(line = null, label = label, tick = null, guideline = null) else null,
        )
    }

    /**
     * Shows [model]. With [animateIn] the lines move from the shown ones to the new ones, else the
     * new ones are drawn at once.
     */
    fun setModel(model: CartesianChartModel?, animateIn: Boolean = true) {
        animator?.cancel()
        animator = null
        val chart = chart
        val chartValues = getChartValues(model)
        if (model == null || chart == null) {
            setModel(model, chartValues)
            return
        }
        val extraStore = MutableExtraStore()
        chart.prepareForTransformation(model, extraStore, chartValues)
        val transform = { fraction: Float ->
            runBlocking { chart.transform(extraStore, fraction) }
            setModel(model.copy(extraStore.copy()), chartValues)
        }
        if (!animateIn) {
            transform(1f)
            return
        }
        transform(0f)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = TRANSITION_DURATION_MS
            addUpdateListener { transform(it.animatedFraction) }
            start()
        }
    }

    /** Shows a model whose chart values are known. */
    fun setModel(model: CartesianChartModel?, chartValues: ChartValues) {
        this.model = model
        this.chartValues = chartValues
        autoScaleMaxY = null
        invalidate()
    }

    /**
     * Lets the start and end axes (and the lines on them) reach only up to [maxY], the greatest
     * value in sight; a [maxY] not above the model's least value keeps the model's own range.
     */
    fun updateStartEndAxis(maxY: Double) {
        val minY = runCatching { chartValues.getYRange(null).minY }.getOrNull() ?: return
        val newMaxY = maxY.takeIf { it > minY }
        if (newMaxY != autoScaleMaxY) {
            autoScaleMaxY = newMaxY
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val chart = chart ?: return
        val model = model ?: return
        val bounds = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            height - paddingBottom - bottomChartOffset,
        )
        if (bounds.isEmpty) return
        measureContext.isLtr = forceToLtr || context.isLtr
        measureContext.chartValues = autoScaleMaxY?.let { ScaledChartValues(chartValues, it) } ?: chartValues
        measureContext.canvasBounds.set(bounds)
        horizontalDimensions.clear()
        chart.prepare(measureContext, model, horizontalDimensions, bounds)
        if (chart.layerBounds.isEmpty) {
            measureContext.reset()
            return
        }
        scrollHandler.maxValue =
            (horizontalDimensions.getContentWidth(measureContext) - chart.layerBounds.width()).coerceAtLeast(0f)
        if (initScrollPending) {
            initScrollPending = false
            scroller.forceFinished(true)
            scrollHandler.scrollOffset =
                initScroll.getValue(measureContext, horizontalDimensions, chart.layerBounds, scrollHandler.maxValue)
        }
        if (scrollHandler.computeScroll(scroller)) postInvalidateOnAnimation()
        val drawContext = FoCartesianDrawContext(
            canvas = canvas,
            measureContext = measureContext,
            markerTouchPoint = markerTouchPoint,
            horizontalDimensions = horizontalDimensions,
            layerBounds = chart.layerBounds,
            // Vico counts the scroll from the right in right-to-left drawing.
            scroll = scrollHandler.scrollOffset * measureContext.layoutDirectionMultiplier,
            zoom = 1f,
        )
        chart.draw(drawContext, model, markerTouchPoint)
        onDrawListener?.invoke(drawContext)
        measureContext.reset()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (chart == null || model == null) return super.onTouchEvent(event)
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        // Scrolling right shows later values; in right-to-left drawing the finger moves the other way.
        val direction = if (forceToLtr || context.isLtr) 1 else -1
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                lastTouchX = event.x
                markerTouchPoint = event.point
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                scrollHandler.scrollOffset += (lastTouchX - event.x) * direction
                lastTouchX = event.x
                markerTouchPoint = event.point
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(VELOCITY_UNITS)
                scrollHandler.fling(scroller, -tracker.xVelocity * direction)
                tracker.recycle()
                velocityTracker = null
                if (!keepMarkerTouchOnActionUp || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    markerTouchPoint = null
                }
            }
        }
        invalidate()
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    private companion object {
        const val LAYER_LINE = 1
        const val DEFAULT_HEIGHT_DP = 200
        const val TRANSITION_DURATION_MS = 500L
        const val VELOCITY_UNITS = 1000
    }
}

/** [base] with every y range cut at [maxY]. */
private class ScaledChartValues(private val base: ChartValues, private val maxY: Double) : ChartValues by base {
    override fun getYRange(axisPosition: AxisPosition.Vertical?): ChartValues.YRange {
        val range = base.getYRange(axisPosition)
        val top = maxY.coerceIn(range.minY, range.maxY)
        return ImmutableYRange(range.minY, top, top - range.minY)
    }
}

/**
 * Reusable chart values: [wrapped] is what the chart fills in, [clear] resets it for a new model.
 */
class FoMutableChartValues {

    val wrapped: MutableChartValues = MutableChartValues()

    fun clear() {
        wrapped.reset()
    }
}

/**
 * A snapshot of the current values that later refills of the holder do not change. Y ranges are
 * copied for the default, start and end positions; a position with no range of its own reads the
 * default one, as in the holder.
 */
fun FoMutableChartValues.toImmutable(): ChartValues {
    val source = wrapped
    val yRanges = listOf(null, AxisPosition.Vertical.Start, AxisPosition.Vertical.End)
        .associateWith { position ->
            // A holder with no ranges at all (for example, just cleared) throws on every read.
            runCatching { source.getYRange(position) }.getOrNull()
                ?.let { range -> ImmutableYRange(range.minY, range.maxY, range.length) }
        }
    return ImmutableChartValues(
        minX = source.minX,
        maxX = source.maxX,
        xStep = source.xStep,
        model = source.model,
        yRanges = yRanges,
    )
}

private data class ImmutableYRange(
    override val minY: Double,
    override val maxY: Double,
    override val length: Double,
) : ChartValues.YRange

private data class ImmutableChartValues(
    override val minX: Double,
    override val maxX: Double,
    override val xStep: Double,
    override val model: CartesianChartModel,
    private val yRanges: Map<AxisPosition.Vertical?, ChartValues.YRange?>,
) : ChartValues {

    override fun getYRange(axisPosition: AxisPosition.Vertical?): ChartValues.YRange =
        yRanges[axisPosition] ?: yRanges[null] ?: throw NoSuchElementException("No y range for $axisPosition.")
}
