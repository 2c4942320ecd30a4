/*
 * Draws a pie chart in one of two modes. When the chart has sub entries or draws values and labels
 * outside, each level is a ring of annular sectors, and each label is a wrapped StaticLayout
 * placed outside the ring, sometimes with a two-part leader line. Otherwise one ring or wedge pie
 * is drawn, with an optional hole, rounded slice caps, enlarged highlighted slices, and values and
 * labels inside or outside the slices. drawData creates or reuses an offscreen bitmap and its
 * canvas, and paints the slices into it; drawHighlighted and drawHole also paint into that canvas,
 * and drawExtras copies the bitmap onto the view canvas and then draws the center text on top.
 * Paints, slicePath, holeBounds and the label layout cache are shared across all methods and
 * overwritten on every call.
 */
package fitness.online.app.view.charts.renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.core.graphics.withSave
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import fitness.online.app.util.StringUtils
import fitness.online.app.view.calendar.getTextWidth
import fitness.online.app.view.charts.animation.ChartAnimator
import fitness.online.app.view.charts.charts.PieChart
import fitness.online.app.view.charts.data.BaseDataSet
import fitness.online.app.view.charts.data.PieDataSet
import fitness.online.app.view.charts.data.PieEntry
import fitness.online.app.view.charts.formatter.IValueFormatter
import fitness.online.app.view.charts.highlight.Highlight
import fitness.online.app.view.charts.interfaces.datasets.IPieDataSet
import fitness.online.app.view.charts.utils.MPPointF
import fitness.online.app.view.charts.utils.Utils
import fitness.online.app.view.charts.utils.ViewPortHandler
import fitness.online.app.view.charts.utils.chartDpToPx
import fitness.online.app.view.charts.utils.chartSpToPx
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Renderer tied to one PieChart; every draw call reads the radius, center box, angles, levels and
 * data set from the chart at that moment rather than caching them.
 */
class PieChartRenderer(
    private val chart: PieChart,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler
) : DataRenderer(animator, viewPortHandler) {

    /** paint for the hole in the center of the pie chart  */
    val paintHole: Paint

    /** paint for the transparent circle around the hole  */
    val paintTransparentCircle: Paint

    /// paint object used for drawing the center text
    val paintCenterText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Defaults only; drawCenterText caches its StaticLayout and rebuilds it only when the text
        // or its bounds change, so a new text size here affects line breaking only after such a
        // change.
        color = Color.BLACK
        textSize = chartSpToPx(chart, 12f)
    }

    /// paint object used for drawing the entry labels
    private val entryLabelsPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Shared by every label: drawValues overwrites its color, typeface, size and alignment
        // entry by entry (resetLabelPaint, measureLabel and the outside-slice branches), so these
        // initial values hold only until the first label is drawn.
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = chartSpToPx(chart, 13f)
    }

    /**
     * Returns the same instance the renderer draws with, so settings made through it are
     * overwritten by the per-entry resets in drawValues.
     */
    val paintEntryLabels: Paint
        get() = entryLabelsPaint

    /** paint for the value lines leading to the labels  */
    private val paintLines = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Stroke width is set per data set and color per entry in drawValues before any line is
        // drawn.
        style = Paint.Style.STROKE
    }

    /** bitmap the slices and the hole are drawn into  */
    private var bitmapReference: WeakReference<Bitmap?>? = null

    /**
     * Created together with the bitmap held by the weak reference above, and replaced whenever
     * drawData has to make a new bitmap; drawHighlighted dereferences it with !!, so drawData must
     * have created it first.
     */
    private var bitmapCanvas: Canvas? = null

    /**
     * Together with lastTextBounds this is the key for centerTextLayout; drawCenterText rebuilds
     * the layout only when either one differs from the current text or bounds.
     */
    private var lastCenterText: CharSequence? = null

    private val lastTextBounds = RectF()

    /**
     * Built lazily in drawCenterText and reused on later frames while text and bounds are
     * unchanged.
     */
    private var centerTextLayout: StaticLayout? = null

    /// rects allocated once and reused for all calculations
    private val centerTextRects = arrayOf(
        RectF(),
        RectF(),
        RectF(),
    )

    /**
     * Label layouts keyed by LabelData.cacheKey, so an entry whose text, sizes, width, line limit
     * and direction are unchanged reuses the layout built on an earlier frame.
     */
    private val labelLayoutCache = LinkedHashMap<String, StaticLayout>()
    private val layoutCache = LinkedHashMap<String, Any>()

    /**
     * Hole and transparent-circle paints are filled and start transparent; drawHole skips each
     * circle while its paint's alpha is zero.
     */
    init {
        paintHole = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }
        paintTransparentCircle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
            // Set after the color, so the paint ends with an alpha of 105 out of 255, which passes
            // drawHole's alpha check.
            alpha = 105
        }
        // paintValues belongs to DataRenderer; these are defaults that drawValues replaces with
        // the data set's typeface and size before drawing.
        paintValues.textSize = chartSpToPx(chart, 13f)
        paintValues.color = Color.WHITE
        paintValues.textAlign = Paint.Align.CENTER
    }

    /**
     * Copies the data set's value typeface and text size onto the shared label paint and
     * left-aligns it; measureLabel then overrides the size again, so call this before measuring.
     */
    private fun resetLabelPaint() {
        val dataSet: BaseDataSet<*> = chart.pieDataSet
        entryLabelsPaint.typeface = dataSet.valueTypeface
        entryLabelsPaint.textSize = dataSet.valueTextSize
        entryLabelsPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * Everything needed to lay out one label: the entry's formatted value and name, an optional
     * second line taken from an overlapping sub entry, the shared paint, the level's style and the
     * wrap limits.
     */
    class LabelData(
        val percent: String,
        val name: String,
        val separator: String,
        val fullText: String,
        val paint: TextPaint,
        val labelColor: Int?,
        val overlapLabelColor: Int?,
        val overlapLabelPercent: String?,
        val overlapLabelName: String?,
        val labelStyle: PieDataSet.LabelStyle,
        val maxWidth: Int,
        val maxLines: Int
    ) {
        /**
         * Only the text, the style's sizes and name style, the width and line limits and the
         * layout direction go into the key; two labels that agree on all of these share one cached
         * layout.
         */
        val cacheKey: String =
            "$fullText|${labelStyle.percentSize}|${labelStyle.nameSize}|${labelStyle.nameStyle}|$maxWidth|$maxLines|${StringUtils.isRtl()}"
    }

    /**
     * Horizontal extent of the drawn lines within a layout; center is the midpoint, for example
     * left 40 and right 110 give 75.
     */
    data class LayoutContentBounds(
        val left: Float,
        val right: Float
    ) {
        /**
         * Center here is simply the average of the two extents.
         */
        val center: Float = (left + right) / 2f
    }

    /**
     * Builds the label for one entry; only a level-0 entry with sub entries can pick up a second
     * line from an overlapping sub entry.
     */
    private fun createLabelData(entry: PieEntry): LabelData {
        val labelText = entry.getFormattedValue()
        val data = chart
        val separator = data.pieDataSet.labelSeparator
        // a top level entry shares its label with a sub entry that starts at the same angle
        val overlapEntry = if (entry.level != 0 || entry.subEntries.isEmpty()) {
            null
        } else {
            // The overlapping sub entry must have a positive end angle, sub entries of its own,
            // and a start angle (endAngle - sweepAngle) that rounds to the parent's, e.g. 89.6 and
            // 90.4 both round to 90 and match.
            entry.subEntries.firstOrNull {
                it.endAngle > 0f &&
                        it.subEntries.isNotEmpty() &&
                        (it.endAngle - it.sweepAngle).roundToInt() == (entry.endAngle - entry.sweepAngle).roundToInt()
            }
        }
        // Produces e.g. "25%", separator, "Legs" and, with an overlap, a new line carrying the sub
        // entry's value and name; the separator is skipped when it is empty.
        val fullText = buildString {
            append(labelText)
            if (separator.isNotEmpty()) {
                append(separator)
            }
            append(entry.label)
            if (overlapEntry != null) {
                appendLine()
                append(overlapEntry.getFormattedValue())
                if (separator.isNotEmpty()) {
                    append(separator)
                }
                append(overlapEntry.label)
            }
        }
        // Labels wrap at LABEL_EFFECTIVE_WIDTH_DP converted to pixels and at most four lines; the
        // paint is the shared entryLabelsPaint, so measureLabel's size change affects every label.
        return LabelData(
            percent = labelText,
            name = entry.label,
            separator = separator,
            fullText = fullText,
            paint = entryLabelsPaint,
            labelColor = entry.labelColor,
            overlapLabelColor = overlapEntry?.labelColor,
            overlapLabelPercent = overlapEntry?.getFormattedValue(),
            overlapLabelName = overlapEntry?.label,
            labelStyle = chart.pieDataSet.getLabelStyleByLevel(entry.level),
            maxWidth = chartDpToPx(data, LABEL_EFFECTIVE_WIDTH_DP).toInt(),
            maxLines = 4
        )
    }

    /**
     * Two lines: the value in bold at the level's percent size, then the name at the name size,
     * bold or regular by the level's name style; sizes are converted from sp to whole pixels.
     */
    private fun buildLabelText(data: LabelData): SpannedString {
        return buildSpannedString {
            inSpans(AbsoluteSizeSpan(chartSpToPx(chart, data.labelStyle.percentSize.sizeSp).toInt())) {
                bold {
                    append(data.percent)
                }
            }
            append('\n')
            inSpans(AbsoluteSizeSpan(chartSpToPx(chart, data.labelStyle.nameSize.sizeSp).toInt())) {
                when (data.labelStyle.nameStyle) {
                    PieDataSet.LabelStyle.Style.REGULAR -> append(data.name)
                    PieDataSet.LabelStyle.Style.BOLD -> bold {
                        append(data.name)
                    }
                }
            }
        }
    }

    /**
     * Returns the cached layout for the key, or builds one and stores it; an existing entry is
     * returned even when colors differ, because colors are not part of the key.
     */
    private fun buildLabelLayout(data: LabelData): StaticLayout {
        return labelLayoutCache.getOrPut(data.cacheKey) {
            val labelText = if (data.overlapLabelName != null) {
                buildSpannedString {
                    // Taken from the same overlapping entry in createLabelData, so percent and
                    // name are present together; the color comes from a nullable labelColor, and
                    // requireNotNull throws IllegalArgumentException when it is absent.
                    val overlapLabelPercent = requireNotNull(data.overlapLabelPercent)
                    val overlapLabelName = requireNotNull(data.overlapLabelName)
                    val overlapLabelColor = requireNotNull(data.overlapLabelColor)
                    inSpans(
                        AbsoluteSizeSpan(
                            chartSpToPx(chart, PieDataSet.LabelStyle.TextSize.SMALL.sizeSp).toInt()
                        )
                    ) {
                        // The overlapping sub entry's line comes first, in its own label color and
                        // at the SMALL size.
                        color(overlapLabelColor) {
                            append(overlapLabelPercent, data.separator, overlapLabelName)
                        }
                    }
                    append('\n')
                    inSpans(
                        AbsoluteSizeSpan(
                            chartSpToPx(chart, PieDataSet.LabelStyle.TextSize.SMALL.sizeSp).toInt()
                        )
                    ) {
                        // The entry's own line falls back to the paint's current color, which
                        // drawValues has just set to the entry or slice color.
                        color(data.labelColor ?: data.paint.color) {
                            append(data.percent, data.separator, data.name)
                        }
                    }
                }
            } else {
                buildLabelText(data)
            }
            val width = data.maxWidth
            // The layout is always maxWidth wide, whatever the text length; drawWrappedText
            // re-centers on the lines actually drawn.
            val layoutBuilder = StaticLayout.Builder.obtain(labelText, 0, labelText.length, data.paint, width)
            layoutBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER)
            if (StringUtils.isRtl()) {
                layoutBuilder.setTextDirection(TextDirectionHeuristics.RTL)
            }
            // High-quality breaking is requested only on Android Q or newer; older versions keep
            // the builder's default strategy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                layoutBuilder.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
            }
            layoutBuilder.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
            // Text that needs more than maxLines lines is cut at the end with an ellipsis within
            // the full width.
            layoutBuilder.setEllipsizedWidth(width)
            layoutBuilder.setMaxLines(data.maxLines)
            layoutBuilder.setEllipsize(TextUtils.TruncateAt.END)
            // No extra font padding, so the layout height that measureLabel returns and drawValues
            // places by covers only the line metrics.
            layoutBuilder.setIncludePad(false)
            layoutBuilder.build()
        }
    }

    /**
     * Draws the label so that the horizontal center of its drawn lines sits on x and its top edge
     * sits on y; the canvas state is restored afterwards.
     */
    fun drawWrappedText(
        canvas: Canvas,
        x: Float,
        y: Float,
        label: LabelData
    ) {
        val layout = buildLabelLayout(label)
        // A layout with no lines has no line extents, so the full layout width is used and the
        // center falls at half the width.
        val contentBounds = if (layout.lineCount == 0) {
            LayoutContentBounds(
                left = 0f,
                right = layout.width.toFloat()
            )
        } else {
            LayoutContentBounds(
                left = (0 until layout.lineCount).minOf(layout::getLineLeft),
                right = (0 until layout.lineCount).maxOf(layout::getLineRight)
            )
        }
        // Example: layout 150 px wide with lines spanning 40 to 110, center 75; with x = 300 the
        // translation is 225, so the text occupies 265 to 335 around 300.
        val translateX = x - contentBounds.center
        canvas.withSave {
            translate(translateX, y)
            layout.draw(this)
        }
    }

    /**
     * Paints the slices into the offscreen bitmap; the passed canvas c is not drawn on here, only
     * by drawExtras when it copies the bitmap.
     */
    override fun drawData(c: Canvas) {
        val chart = chart
        // A chart without a positive radius draws nothing, and the old bitmap keeps its previous
        // content.
        if (chart.radius <= 0f) {
            return
        }
        val bounds = viewPortHandler
        val width = bounds.chartWidth.toInt()
        val height = bounds.chartHeight.toInt()

        // If we redraw the same size, we can reuse the existing bitmap.
        val reference: Reference<Bitmap?>? = bitmapReference
        // The weak reference may have been cleared; in that case, or when the chart size changed,
        // a new bitmap and canvas are created.
        var drawBitmap = reference?.get()
        if (drawBitmap == null ||
            drawBitmap.width != width ||
            drawBitmap.height != height
        ) {

            // Don't create a bitmap with zero dimensions - it throws and
            // there's no useful content to draw in that case anyway.
            if (width <= 0 || height <= 0) {
                return
            }
            // Each new bitmap has the chart's full size in pixels and uses the ARGB_4444 config,
            // and it replaces both the weak reference and bitmapCanvas.
            drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            bitmapReference = WeakReference(drawBitmap)
            bitmapCanvas = Canvas(drawBitmap)
        }

        // Transparent clear
        drawBitmap.eraseColor(Color.TRANSPARENT)
        // The leveled branch below serves both sub-entry charts and charts with outside labels,
        // and it returns without reaching the flat pie code.
        val hasLeveledEntries = chart.hasSubEntries

        // draw the slices
        if (hasLeveledEntries || chart.drawValueAndLabelOutside) {
            // there are pie-entries on separate orbits. for each level, draw separately
            for (i in 0 until chart.levels) {
                // For each level i, the entries, the outer box and the inner radius all come from
                // the chart by level index.
                val dataSet = chart.pieDataSet
                val rotationAngle = chart.rotationAngle
                val circleBox = chart.getCircleBoxForLevel(i)
                val entryCount = dataSet.entriesByLevel[i].size
                val center = chart.centerCircleBox
                for (j in 0 until entryCount) {
                    val entry = dataSet.getEntryForIndex(j, i)
                    val sweepAngle = entry.sweepAngle
                    // A sweep within 0.001 degrees of 360 is drawn as whole circles, because a
                    // 360-degree arcTo would not produce a closed ring.
                    val fullCircle = abs(sweepAngle - 360f) <= 0.001f
                    val currentRadius = chart.getInnerRadiusForLevel(i)
                    // Entries with a value of zero (within FLOAT_EPSILON) get no path, but their
                    // angles still come from the entry itself, so later slices keep their
                    // positions.
                    if (abs(entry.y.toDouble()) > Utils.FLOAT_EPSILON) {
                        // An entry's own segment color wins over the data set's color at index j.
                        paintRender.color = entry.segmentColor ?: dataSet.getColor(j)

                        // Start angle = end angle minus sweep plus rotation; e.g. endAngle 120,
                        // sweep 30 and rotation 270 give a start of 360.
                        val angleStart = entry.endAngle - entry.sweepAngle + rotationAngle
                        slicePath.reset()
                        // For a full ring the outer circle is added clockwise and the inner one
                        // counter-clockwise, so with the default winding fill the inner disc stays
                        // empty.
                        if (fullCircle) {
                            slicePath.addCircle(
                                center.x, center.y,
                                chart.getOuterRadiusForLevel(i), Path.Direction.CW
                            )
                        } else {
                            // A partial slice starts with the outer arc, which begins a new
                            // contour at the arc's start point on this level's box.
                            slicePath.arcTo(
                                circleBox,
                                angleStart,
                                sweepAngle
                            )
                        }
                        // Square bounds of this level's inner radius, used for the return arc of
                        // the sector.
                        holeBounds.set(
                            center.x - currentRadius,
                            center.y - currentRadius,
                            center.x + currentRadius,
                            center.y + currentRadius
                        )
                        // With an inner radius of zero, a full-circle entry becomes a solid disc.
                        if (fullCircle) {
                            if (currentRadius > 0f) {
                                slicePath.addCircle(
                                    center.x, center.y,
                                    currentRadius, Path.Direction.CCW
                                )
                            }
                        } else {
                            val angleEnd = angleStart + sweepAngle
                            // Joins the outer arc's end straight to the inner circle at the same
                            // angle; the angles are in degrees, so they are converted with
                            // FDEG2RAD.
                            slicePath.lineTo(
                                currentRadius * cos(angleEnd * FDEG2RAD) + center.x,
                                sin(angleEnd * FDEG2RAD) * currentRadius + center.y
                            )
                            // Traces the inner edge backwards, so the path bounds a closed annular
                            // sector.
                            slicePath.arcTo(holeBounds, angleEnd, -sweepAngle)
                        }
                        slicePath.close()
                        bitmapCanvas!!.drawPath(slicePath, paintRender)
                    }
                }
                // The center point comes from a pool; it is returned for each level and must not
                // be used after this.
                MPPointF.recycleInstance(center)
            }
            return
        }

        val dataSet = chart.pieDataSet
        val rotationAngle = chart.rotationAngle
        val circleBox = chart.circleBox
        val entryCount = dataSet.entries.size
        val drawAngles = chart.drawAngles
        val center: MPPointF = chart.centerCircleBox
        val radius: Float = chart.radius
        // The inner arc is cut only when the hole is enabled and slices are not drawn under it;
        // otherwise slices are wedges to the center.
        val drawInnerArc: Boolean = chart.isDrawHoleEnabled && !chart.isDrawSlicesUnderHole
        // Hole radius in pixels: e.g. radius 100 at 50 percent gives 50.
        val holeWidth: Float = if (drawInnerArc) chart.holeRadiusPercent / 100.0f * radius else 0.0f
        // Half the ring thickness: radius 100 with a 50 percent hole gives (100 - 50) / 2 = 25,
        // the radius of each rounded cap.
        val roundedRadius: Float =
            (radius - chart.holeRadiusPercent * radius / 100.0f) / 2.0f
        val roundedCircleBox = RectF()
        val drawRoundedSlices: Boolean = drawInnerArc && chart.isDrawRoundedSlices
        // Counts the slices with a nonzero value; it feeds the slice-space terms below.
        var visibleAngleCount = 0
        for (i in 0 until entryCount) {
            if (abs(dataSet.getEntryForIndex(i).y.toDouble()) > Utils.FLOAT_EPSILON) visibleAngleCount++
        }
        // Running start angle, advanced by each slice's draw angle whether the slice is drawn,
        // skipped or highlighted, so later slices keep their positions.
        var angle = 0f
        for (j in 0 until entryCount) {
            val sliceAngle = drawAngles[j]
            val entry = dataSet.getEntryForIndex(j)

            // draw only if the value is greater than zero
            if (abs(entry.y.toDouble()) > Utils.FLOAT_EPSILON) {
                // highlighted slices are drawn by drawHighlighted unless the slices are rounded
                val highlights = chart.indicesToHighlight
                var isHighlighted = false
                // A slice counts as highlighted when any highlight's x equals its index; the data
                // set index of the highlight is not compared.
                if (dataSet.isHighlightEnabled && highlights != null && highlights.isNotEmpty() && highlights[0] != null) {
                    for (k in highlights.indices) {
                        if (chart.indicesToHighlight[k].x.toInt() == j) {
                            isHighlighted = true
                            break
                        }
                    }
                }
                // Highlighted slices are left to drawHighlighted, except with rounded slices,
                // where drawHighlighted returns early and the slice is drawn here.
                if (isHighlighted && !drawRoundedSlices) {
                    angle += 1f * sliceAngle
                    continue
                }
                paintRender.color = dataSet.getColor(j)
                val sliceSpaceAngleOuter =
                    if (visibleAngleCount == 1) 0.0f else 0.0f / (radius * FDEG2RAD)
                val startAngleOuter = (sliceSpaceAngleOuter / 2f + angle) * 1f + rotationAngle
                var sweepAngleOuter = (sliceAngle - sliceSpaceAngleOuter) * 1f
                // Clamping keeps the outer arc from sweeping backwards.
                if (sweepAngleOuter < 0f) {
                    sweepAngleOuter = 0f
                }
                slicePath.reset()
                // The start cap is a circle of roundedRadius centered on the middle of the ring at
                // the slice's start angle; with the example numbers its center lies 75 from the
                // pie center.
                if (drawRoundedSlices) {
                    val x = cos(startAngleOuter * FDEG2RAD) * (radius - roundedRadius) + center.x
                    val y = (radius - roundedRadius) * sin(startAngleOuter * FDEG2RAD) + center.y
                    roundedCircleBox.set(x - roundedRadius, y - roundedRadius, x + roundedRadius, y + roundedRadius)
                }
                if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                    // Android is doing "mod 360"
                    slicePath.addCircle(center.x, center.y, radius, Path.Direction.CW)
                } else {
                    if (drawRoundedSlices) {
                        // A half circle from the inner side back to the outer side of the ring
                        // forms the leading round cap before the outer arc continues.
                        slicePath.arcTo(roundedCircleBox, 180 + startAngleOuter, -180f)
                    }
                    // circleBox is taken from the chart with !!, so the flat pie needs it to be
                    // present.
                    slicePath.arcTo(circleBox!!, startAngleOuter, sweepAngleOuter)
                }
                holeBounds.set(
                    center.x - holeWidth,
                    center.y - holeWidth,
                    center.x + holeWidth,
                    center.y + holeWidth
                )
                // The inner arc is cut only for a real hole; a zero hole radius falls through to
                // the wedge case.
                if (drawInnerArc && holeWidth > 0f) {
                    // inner arc along the hole
                    val sliceSpaceAngleInner =
                        if (visibleAngleCount != 1 && holeWidth != 0f) 0.0f / (holeWidth * FDEG2RAD) else 0.0f
                    val startAngleInner = (sliceSpaceAngleInner / 2f + angle) * 1f + rotationAngle
                    var sweepAngleInner = (sliceAngle - sliceSpaceAngleInner) * 1f
                    if (sweepAngleInner < 0f) {
                        sweepAngleInner = 0f
                    }
                    val endAngleInner = startAngleInner + sweepAngleInner
                    if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                        // Android is doing "mod 360"
                        slicePath.addCircle(
                            center.x,
                            center.y,
                            holeWidth,
                            Path.Direction.CCW
                        )
                    } else {
                        // The end cap is a half circle centered at the ring's middle at the inner
                        // end angle, sweeping +180 degrees from outer edge to inner edge.
                        if (drawRoundedSlices) {
                            val x = cos(endAngleInner * FDEG2RAD) * (radius - roundedRadius) + center.x
                            val y = (radius - roundedRadius) * sin(endAngleInner * FDEG2RAD) + center.y
                            roundedCircleBox.set(x - roundedRadius, y - roundedRadius, x + roundedRadius, y + roundedRadius)
                            slicePath.arcTo(
                                roundedCircleBox,
                                endAngleInner,
                                180f
                            )
                        } else {
                            slicePath.lineTo(
                                cos(endAngleInner * FDEG2RAD) * holeWidth + center.x,
                                sin(endAngleInner * FDEG2RAD) * holeWidth + center.y
                            )
                        }
                        // Returns along the hole edge backwards, from the end angle to the start,
                        // closing the ring sector.
                        slicePath.arcTo(holeBounds, endAngleInner, -sweepAngleInner)
                    }
                } else {
                    // Without a hole a partial slice is closed through the center as a wedge; a
                    // full-circle slice needs no line to the center.
                    if (sweepAngleOuter % 360f > Utils.FLOAT_EPSILON) {
                        // close the hole if we have a filled slice to keep the hole across the angle border
                        slicePath.lineTo(center.x, center.y)
                    }
                }
                slicePath.close()
                // Each slice is filled into the offscreen bitmap with paintRender, whose color was
                // set for this slice.
                bitmapCanvas!!.drawPath(slicePath, paintRender)
                angle += sliceAngle * 1f
            } else {
                angle += 1f * sliceAngle
            }
        }
        // Returns the pooled center point taken above.
        MPPointF.recycleInstance(center)
    }

    /**
     * Order matters: the hole is drawn into the bitmap before the bitmap is copied to c, and the
     * center text is drawn on c afterwards, so it sits above slices and hole.
     */
    override fun drawExtras(c: Canvas) {
        drawHole(c)
        // If the weak bitmap was cleared, nothing of the slices is drawn this frame; drawData
        // makes a new one on its next call.
        bitmapReference?.get()?.let { drawBitmap ->
            c.drawBitmap(drawBitmap, 0f, 0f, null)
        }
        drawCenterText(c)
    }

    /**
     * Paints the hole and the semi-transparent ring around it into the offscreen bitmap; it does
     * nothing until drawData has created bitmapCanvas.
     */
    private fun drawHole(c: Canvas) {
        val chart = chart
        if (chart.isDrawHoleEnabled
            && bitmapCanvas != null
        ) {
            val radius = chart.radius
            // holeRadiusPercent is a percentage, so 50 with radius 100 gives 50.
            val holeRadius = radius * (chart.holeRadiusPercent / 100)
            val center = chart.centerCircleBox
            // draw the hole-circle
            if (Color.alpha(paintHole.color) > 0) {
                bitmapCanvas!!.drawCircle(
                    center.x, center.y,
                    holeRadius, paintHole
                )
            }

            // only draw the circle if it can be seen (not covered by the hole)
            if (Color.alpha(paintTransparentCircle.color) > 0 &&
                chart.transparentCircleRadius > chart.holeRadiusPercent
            ) {
                // The alpha is saved and restored around the draw, so the paint's own alpha is
                // unchanged afterwards.
                val alpha = paintTransparentCircle.alpha
                // Outer radius of the ring, e.g. 55 percent of radius 100 gives 55; the ring is
                // drawn only when this percentage exceeds the hole percentage.
                val secondHoleRadius = radius * (chart.transparentCircleRadius / 100)

                // draw the transparent-circle
                paintTransparentCircle.alpha = (alpha * 1F * 1F).toInt()
                transparentCirclePath.reset()
                // Clockwise outer circle plus counter-clockwise hole circle leaves only the band
                // between them filled under the winding rule.
                transparentCirclePath.addCircle(
                    center.x, center.y,
                    secondHoleRadius, Path.Direction.CW
                )

                // draw the hole-circle to remove the part from the transparent-circle
                transparentCirclePath.addCircle(
                    center.x, center.y,
                    holeRadius, Path.Direction.CCW
                )
                bitmapCanvas!!.drawPath(transparentCirclePath, paintTransparentCircle)
                paintTransparentCircle.alpha = alpha
            }
            MPPointF.recycleInstance(center)
        }
    }

    /**
     * Reused for each center-text clip and each highlight box rather than allocated per frame.
     */
    private val centerTextClipPath = Path()
    private val highlightBounds = RectF()

    /**
     * Draws the center text onto the view canvas, wrapped to a box inside the hole and clipped to
     * the hole's circle.
     */
    private fun drawCenterText(c: Canvas) {
        val centerText = chart.centerText
        if (chart.isDrawCenterText && centerText != null) {
            val center = chart.centerCircleBox
            val offset = chart.centerTextOffset
            val x = center.x + offset.x
            val y = center.y + offset.y
            // Without a cut-out hole the whole pie radius is the available area.
            val innerRadius = if (chart.isDrawHoleEnabled && !chart.isDrawSlicesUnderHole) {
                chart.radius * (chart.holeRadiusPercent / 100)
            } else {
                chart.radius
            }
            // Square around the center shifted by the text offset; its inscribed oval is the clip.
            val holeRect = centerTextRects[0]
            holeRect.left = x - innerRadius
            holeRect.top = y - innerRadius
            holeRect.right = x + innerRadius
            holeRect.bottom = y + innerRadius
            val boundingRect = centerTextRects[1]
            boundingRect.set(holeRect)
            // Shrinks the box to the given percent; e.g. a 100 px square at 80 percent is inset 10
            // px per side to 80 px.
            if (chart.centerTextRadiusPercent > 0.0) {
                val radiusPercent = chart.centerTextRadiusPercent / 100.0f
                boundingRect.inset(
                    (boundingRect.width() - boundingRect.width() * radiusPercent) / 2f,
                    (boundingRect.height() - boundingRect.height() * radiusPercent) / 2f
                )
            }
            // The layout is rebuilt only when the text or box changes, which also makes
            // paintCenterText changes wait for such a change.
            if (centerText != lastCenterText || boundingRect != lastTextBounds) {
                lastTextBounds.set(boundingRect)
                lastCenterText = centerText

                // If width is 0, it will crash. Always have a minimum of 1
                val width = max(ceil(boundingRect.width()), 1f).toInt()
                // Legacy constructor: center alignment, line spacing multiplier 1, no added
                // spacing and no font padding.
                centerTextLayout = StaticLayout(
                    centerText,
                    0,
                    centerText.length,
                    paintCenterText,
                    width,
                    Layout.Alignment.ALIGN_CENTER,
                    1f,
                    0f,
                    false
                )
            }
            // Non-null here because the first call for any text always builds it in the block
            // above.
            val layout = centerTextLayout!!
            val layoutHeight = layout.height.toFloat()
            c.save()
            // Clip to the circle (hole area only) during rendering
            centerTextClipPath.reset()
            centerTextClipPath.addOval(holeRect, Path.Direction.CW)
            // Clipping keeps wrapped text that is taller than the box from painting over the
            // slices outside the hole.
            c.clipPath(centerTextClipPath)
            // Vertically centers the text: an 80 px box with 30 px of text starts it 25 px below
            // the box top.
            c.translate(
                boundingRect.left,
                boundingRect.top + (boundingRect.height() - layoutHeight) / 2f
            )
            centerTextLayout!!.draw(c)
            c.restore()
            MPPointF.recycleInstance(center)
            MPPointF.recycleInstance(offset)
        }
    }

    /**
     * Shared scratch objects: slicePath and holeBounds are rebuilt in full by drawData and
     * drawHighlighted for every slice.
     */
    private val transparentCirclePath = Path()
    private val slicePath = Path()
    private val holeBounds = RectF()

    /**
     * Draws each highlighted slice into the offscreen bitmap, enlarged by the data set's selection
     * shift; it needs bitmapCanvas, which drawData creates.
     */
    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight?>) {
        val chart = chart
        // Leveled and outside-label charts have no highlight drawing here.
        if (chart.hasSubEntries || chart.drawValueAndLabelOutside) {
            return
        }
        val drawInnerArc: Boolean = chart.isDrawHoleEnabled && !chart.isDrawSlicesUnderHole
        // With rounded slices drawData already draws highlighted slices in normal form, so this
        // method draws nothing.
        if (drawInnerArc && chart.isDrawRoundedSlices) {
            return
        }
        val rotationAngle = chart.rotationAngle
        val drawAngles = chart.drawAngles
        val absoluteAngles = chart.absoluteAngles
        val center = chart.centerCircleBox
        val radius = chart.radius
        val holeWidth =
            if (drawInnerArc) chart.holeRadiusPercent / 100.0f * radius else 0.0f
        val highlightBounds = highlightBounds
        highlightBounds.set(0f, 0f, 0f, 0f)

        for (i in indices.indices) {
            // the x value of a highlight is the index of the slice
            val xIndex = indices[i]!!.x.toInt()
            // A highlight whose index is past the last draw angle is ignored.
            if (xIndex >= drawAngles.size) continue
            // chart.data must be set, or the !! throws.
            val dataSet: IPieDataSet? = chart.data!!.getDataSetByIndex(indices[i]!!.dataSetIndex)
            if (dataSet == null || !dataSet.isHighlightEnabled) continue
            val entryCount = dataSet.entryCount
            var visibleAngleCount = 0
            for (j in 0 until entryCount) {
                if (abs(dataSet.getEntryForIndex(j).y.toDouble()) > Utils.FLOAT_EPSILON) visibleAngleCount++
            }
            // The slice starts where the previous slice's absolute angle ends; index 0 starts at
            // 0.
            val angle = if (xIndex == 0) 0f else absoluteAngles[xIndex - 1] * 1f
            val sliceAngle = drawAngles[xIndex]
            val shift = dataSet.selectionShift
            // Example: radius 100 and selection shift 12 give an outer arc of radius 112, with the
            // box widened by 12 on each side.
            val highlightedRadius = radius + shift
            highlightBounds.set(chart.circleBox)
            highlightBounds.inset(-shift, -shift)
            // Uses the data set's highlight color if it has one, otherwise that slice's normal
            // color.
            val highlightColor: Int = dataSet.highlightColor ?: dataSet.getColor(xIndex)
            paintRender.color = highlightColor
            val sliceSpaceAngleOuter =
                if (visibleAngleCount == 1) 0.0f else 0.0f / (radius * FDEG2RAD)
            val sliceSpaceAngleShifted =
                if (visibleAngleCount == 1) 0.0f else 0.0f / (highlightedRadius * FDEG2RAD)
            var sweepAngleOuter = (sliceAngle - sliceSpaceAngleOuter) * 1f
            if (sweepAngleOuter < 0f) {
                sweepAngleOuter = 0f
            }
            val startAngleShifted = (sliceSpaceAngleShifted / 2f + angle) * 1f + rotationAngle
            var sweepAngleShifted = (sliceAngle - sliceSpaceAngleShifted) * 1f
            if (sweepAngleShifted < 0f) {
                sweepAngleShifted = 0f
            }
            slicePath.reset()
            if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                // Android is doing "mod 360"
                slicePath.addCircle(center.x, center.y, highlightedRadius, Path.Direction.CW)
            } else {
                // Starts a fresh contour on the enlarged outer circle so the arc does not join the
                // previous contour.
                slicePath.moveTo(
                    cos(startAngleShifted * FDEG2RAD) * highlightedRadius + center.x,
                    sin(startAngleShifted * FDEG2RAD) * highlightedRadius + center.y
                )
                slicePath.arcTo(highlightBounds, startAngleShifted, sweepAngleShifted)
            }
            holeBounds.set(
                center.x - holeWidth,
                center.y - holeWidth,
                center.x + holeWidth,
                center.y + holeWidth
            )
            // The inner edge uses the normal hole radius, so only the outer edge of the
            // highlighted slice grows.
            if (drawInnerArc && holeWidth > 0f) {
                val sliceSpaceAngleInner =
                    if (visibleAngleCount != 1 && holeWidth != 0f) 0.0f / (holeWidth * FDEG2RAD) else 0.0f
                val startAngleInner = (sliceSpaceAngleInner / 2f + angle) * 1f + rotationAngle
                var sweepAngleInner = (sliceAngle - sliceSpaceAngleInner) * 1f
                if (sweepAngleInner < 0f) {
                    sweepAngleInner = 0f
                }
                val endAngleInner = startAngleInner + sweepAngleInner
                if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                    // Android is doing "mod 360"
                    slicePath.addCircle(
                        center.x, center.y,
                        holeWidth, Path.Direction.CCW
                    )
                } else {
                    slicePath.lineTo(
                        cos(endAngleInner * FDEG2RAD) * holeWidth + center.x,
                        sin(endAngleInner * FDEG2RAD) * holeWidth + center.y
                    )
                    slicePath.arcTo(holeBounds, endAngleInner, -sweepAngleInner)
                }
            } else {
                // Without a hole the highlighted wedge is closed through the center, as in
                // drawData.
                if (sweepAngleOuter % 360f > Utils.FLOAT_EPSILON) {
                    // close the hole if we have a filled slice to keep the hole across the angle border
                    slicePath.lineTo(center.x, center.y)
                }
            }
            slicePath.close()
            // Painted into the same bitmap as the slices, on top of them, and shown once
            // drawExtras copies the bitmap.
            bitmapCanvas!!.drawPath(slicePath, paintRender)
        }
        MPPointF.recycleInstance(center)
    }

    /**
     * Draws a plain label with the shared label paint, using whatever alignment and color the
     * caller left on it.
     */
    private fun drawSingleLabel(c: Canvas, label: String, x: Float, y: Float) {
        c.drawText(label, x, y, entryLabelsPaint)
    }

    /**
     * Returns width and height in pixels; it first sets the shared paint's size to the level's
     * name size, which also affects later single-line labels.
     */
    private fun measureLabel(data: LabelData): Pair<Int, Int> {
        data.paint.textSize = chartSpToPx(chart, data.labelStyle.nameSize.sizeSp)
        val layout = buildLabelLayout(data)
        // With compact metrics the width is the single-run measure of the spanned text; otherwise
        // it comes from the layout through the getTextWidth extension.
        val width = if (chart.usesCompactLabelMetrics) {
            val labelText = buildLabelText(data)
            entryLabelsPaint.measureText(labelText, 0, labelText.length).toInt()
        } else {
            layout.getTextWidth()
        }
        return width to layout.height
    }

    /**
     * Draws values and labels directly onto c; leveled and outside-label charts use wrapped
     * layouts, the flat pie uses the single-line value/label logic.
     */
    override fun drawValues(c: Canvas) {
        val chart = chart
        if (chart.radius <= 0f) {
            return
        }
        val hasLeveledEntries = chart.hasSubEntries
        // Each level's entries are labelled in turn; c is saved and restored per level.
        if (hasLeveledEntries || chart.drawValueAndLabelOutside) {
            for (level in 0 until chart.levels) {
                val center = chart.centerCircleBox
                val pieRadius = chart.radius
                val labelRadius = chart.getInnerRadiusForLevel(level)
                val outerRadius = chart.getOuterRadiusForLevel(level)
                val rotationAngle = chart.rotationAngle
                c.save()

                val dataSet = chart.pieDataSet
                val entryCount = dataSet.entriesByLevel[level].size
                paintValues.typeface = dataSet.valueTypeface
                paintValues.textSize = dataSet.valueTextSize
                // When the slice color is used, the per-entry color stays; otherwise
                // valueLineColor replaces it below.
                val isUseValueColorForLine: Boolean = dataSet.isUsingSliceColorAsValueLineColor
                val valueLineColor: Int = dataSet.valueLineColor
                paintLines.strokeWidth = chartDpToPx(chart, dataSet.valueLineWidth)
                for (j in 0 until entryCount) {
                    val entry = dataSet.getEntryForIndex(j, level)
                    val isLeaf = entry.subEntries.isEmpty()
                    // endAngle - sweepAngle is the entry's start angle, not its middle.
                    val innerAngleCentered = entry.endAngle - entry.sweepAngle
                    val parentEntry = entry.parentEntry
                    // a sub entry starting together with its parent has no label of its own
                    if ((parentEntry == null) || ((parentEntry.endAngle - parentEntry.sweepAngle).roundToInt()
                                != (entry.endAngle - entry.sweepAngle).roundToInt())
                        || isLeaf
                    ) {
                        // A non-leaf entry's label points at its start angle; a leaf's at its
                        // middle, e.g. start 90 and sweep 40 give 110 plus rotation.
                        val angle = innerAngleCentered + (if (!isLeaf) 0f else entry.sweepAngle / 2f) + rotationAngle
                        val data = createLabelData(entry)
                        // The entry's label color, or else the slice color, colors both the line
                        // and the label text.
                        var lineColor = entry.labelColor ?: dataSet.getColor(j)
                        entryLabelsPaint.color = lineColor
                        // Paint setup must precede measureLabel, which reads the paint and resets
                        // its text size.
                        resetLabelPaint()
                        val (labelWidth, labelHeight) = measureLabel(data)
                        val radians = angle * FDEG2RAD
                        val offsetX = cos(radians)
                        val offsetY = sin(radians)
                        // Lines start on this level's inner radius along the label's angle.
                        val anchorX: Float = labelRadius * offsetX + center.x
                        val anchorY: Float = labelRadius * offsetY + center.y
                        // Compact metrics in left-to-right layout use the wider gap, otherwise
                        // LABEL_GAP_DP.
                        val extraGap = if (chart.usesCompactLabelMetrics && !StringUtils.isRtl()) {
                            chartDpToPx(chart, LABEL_NON_RTL_EXTRA_GAP_DP)
                        } else {
                            chartDpToPx(chart, LABEL_GAP_DP)
                        }
                        val halfWidth = labelWidth / 2
                        val halfHeight = labelHeight / 2
                        // Integer halves: a label 81 by 40 px gives 40 and 20; with an 8 px gap
                        // the label center is 48 px beyond the outer radius.
                        val labelDistance = max(halfWidth, halfHeight) + extraGap
                        // Non-leaf labels elbow 20 dp beyond the pie radius; leaf labels are
                        // centered on a point beyond this level's outer radius.
                        val lineMidX: Float = if (!isLeaf) {
                            (chartDpToPx(chart, 20f) + pieRadius) * offsetX + center.x
                        } else {
                            (outerRadius + labelDistance) * offsetX + center.x
                        }
                        val lineMidY: Float = if (!isLeaf) {
                            (chartDpToPx(chart, 20f) + pieRadius) * offsetY + center.y
                        } else {
                            (outerRadius + labelDistance) * offsetY + center.y
                        }
                        val textTop: Float
                        val lineEndX: Float
                        val textCenterX: Float
                        if (!isLeaf) {
                            // Angles from 90 through 270 degrees lie on the left half, so the
                            // horizontal segment runs left from the elbow; the text is centered on
                            // that segment.
                            val endHorizontalAngle = angle % 360.0
                            if (endHorizontalAngle in 90.0..270.0) {
                                lineEndX = lineMidX - labelWidth
                                textCenterX = labelWidth / 2f + lineEndX
                            } else {
                                lineEndX = lineMidX + labelWidth
                                textCenterX = lineEndX - labelWidth / 2f
                            }
                            // From 45 through 225 degrees the text goes below the elbow, otherwise
                            // above it, separated by LABEL_GAP_DP.
                            textTop = if (endHorizontalAngle >= 45.0 && endHorizontalAngle <= 225.0) {
                                chartDpToPx(chart, LABEL_GAP_DP) + lineMidY
                            } else {
                                lineMidY - labelHeight - chartDpToPx(chart, LABEL_GAP_DP)
                            }
                        } else {
                            // A leaf label is centered vertically and horizontally on the computed
                            // point, with no horizontal segment.
                            textTop = lineMidY - halfHeight
                            textCenterX = lineMidX
                            lineEndX = textCenterX
                        }
                        if (!isUseValueColorForLine) {
                            lineColor = if (valueLineColor != 1122867) valueLineColor else 1122867
                        }
                        // Lines are drawn only for non-leaf labels and only when the color differs
                        // from the value 1122867.
                        if (lineColor != 1122867 && !isLeaf) {
                            paintLines.color = lineColor
                            c.drawLine(anchorX, anchorY, lineMidX, lineMidY, paintLines)
                            c.drawLine(lineMidX, lineMidY, lineEndX, lineMidY, paintLines)
                        }
                        drawWrappedText(
                            c,
                            textCenterX,
                            textTop,
                            data
                        )
                    }
                }
                MPPointF.recycleInstance(center)
                c.restore()
            }
            return
        }
        // Flat pie: the angles come from drawAngles and absoluteAngles, not from entry fields.
        val center = chart.centerCircleBox
        val radius = chart.radius
        var rotationAngle = chart.rotationAngle
        val drawAngles = chart.drawAngles
        val absoluteAngles = chart.absoluteAngles
        val roundedRadius: Float =
            (radius - radius * chart.holeRadiusPercent / 100.0f) / 2
        val holeRadiusPercent = chart.holeRadiusPercent / 100.0f
        // Without a hole labels sit at 64 percent of the radius; with one they sit mid-ring, e.g.
        // radius 100 with a 50 percent hole gives 75.
        var labelRadiusOffset = radius / 10f * 3.6f
        if (chart.isDrawHoleEnabled) {
            labelRadiusOffset = (radius - radius * holeRadiusPercent) / 2f
            // The rotation is shifted by the cap's arc: 25 * 360 / (2 * pi * 100), about 14.3
            // degrees for radius 100 and cap 25.
            if (!chart.isDrawSlicesUnderHole && chart.isDrawRoundedSlices) {
                // account for the rounded slice caps
                rotationAngle += (roundedRadius * 360 / (radius * 2 * PI)).toFloat()
            }
        }
        val labelRadius = radius - labelRadiusOffset
        // chart.data must be set, or the !! throws.
        val data = chart.data!!
        val dataSets = data.dataSets
        val yValueSum = data.yValueSum
        val drawEntryLabels = chart.isDrawEntryLabels
        c.save()
        // Gap in pixels between the end of a value line and its text.
        val offset = chartDpToPx(chart, 5f)
        // Counts entries across all data sets, so drawAngles and absoluteAngles are indexed by one
        // running slice number.
        var xIndex = 0
        for (i in dataSets.indices) {
            val dataSet: IPieDataSet = dataSets[i]
            val drawValues = dataSet.isDrawValuesEnabled
            val isDrawValuesInner = dataSet.isDrawValuesInner
            val pieChartHighlightedValue = dataSet.pieChartHighlightedValue
            // A data set with neither values nor entry labels enabled is skipped, and its entries
            // do not advance xIndex.
            if (!drawValues && !drawEntryLabels) {
                continue
            }
            val xValuePosition =
                dataSet.xValuePosition
            val yValuePosition: PieDataSet.ValuePosition =
                dataSet.yValuePosition
            paintValues.typeface = dataSet.valueTypeface
            paintValues.textSize = dataSet.valueTextSize
            // One text row is the height of "Q" plus 4 dp, used to stack value and label lines.
            val lineHeight = Utils.calcTextHeight(paintValues, "Q") + chartDpToPx(chart, 4f)
            val formatter = dataSet.valueFormatter
            val entryCount = dataSet.entryCount
            val isUseValueColorForLine = dataSet.isUsingSliceColorAsValueLineColor
            val valueLineColor = dataSet.valueLineColor
            paintLines.strokeWidth = chartDpToPx(chart, dataSet.valueLineWidth)
            val iconsOffset = dataSet.iconsOffset
            // Pooled point holding the icon offset in pixels; it is returned after each data set.
            val iconsOffsetMPPointF: MPPointF =
                MPPointF.pool.get()
            iconsOffsetMPPointF.x =
                iconsOffset.x
            iconsOffsetMPPointF.y =
                iconsOffset.y
            iconsOffsetMPPointF.x =
                chartDpToPx(chart, iconsOffsetMPPointF.x)
            iconsOffsetMPPointF.y =
                chartDpToPx(chart, iconsOffsetMPPointF.y)
            for (j in 0 until entryCount) {
                val entry = dataSet.getEntryForIndex(j)
                // Start of this slice: 0 for the first, otherwise the previous slice's absolute
                // end.
                val angle = if (xIndex == 0) {
                    0f
                } else {
                    absoluteAngles[xIndex - 1] * 1f
                }
                // Middle of the slice plus rotation, e.g. start 60 and draw angle 40 give 80
                // before rotation.
                val sliceAngle =
                    ((drawAngles[xIndex] - 0.0f / (labelRadius * FDEG2RAD) / 2f) / 2f + angle) * 1f + rotationAngle
                // In percent mode a value of 30 out of a sum of 120 is shown as 25.
                val value =
                    if (chart.isUsePercentValues) entry.y / yValueSum * 100f else entry.y
                val entryLabel = entry.label
                val icon = entry.icon
                val transformedAngle = (sliceAngle * FDEG2RAD).toDouble()
                val sliceXBase = cos(transformedAngle).toFloat()
                val sliceYBase = sin(transformedAngle).toFloat()
                // Labels and values choose inside or outside placement independently.
                val drawXOutside =
                    drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE
                val drawYOutside =
                    drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE
                val drawXInside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE
                val drawYInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE
                if (drawXOutside || drawYOutside) {
                    val valueLineLength1 = dataSet.valueLinePart1Length
                    val valueLineLength2 = dataSet.valueLinePart2Length
                    val valueLinePart1OffsetPercentage = dataSet.valueLinePart1OffsetPercentage / 100.0f
                    // The first segment starts between hole edge and rim: radius 100, hole 50 and
                    // offset 40 percent give 70.
                    val line1Radius: Float = if (chart.isDrawHoleEnabled) {
                        val holeRadius = radius * holeRadiusPercent
                        (radius - holeRadius) * valueLinePart1OffsetPercentage + holeRadius
                    } else {
                        valueLinePart1OffsetPercentage * radius
                    }
                    // With variable length the horizontal segment shrinks near 0 and 180 degrees,
                    // where sin is small.
                    val polyline2Width: Float = if (dataSet.isValueLineVariableLength) {
                        valueLineLength2 * labelRadius * abs(sin(transformedAngle)).toFloat()
                    } else {
                        valueLineLength2 * labelRadius
                    }
                    val x0 = line1Radius * sliceXBase + center.x
                    val y0 = line1Radius * sliceYBase + center.y
                    // The elbow lies past labelRadius by the first-part length fraction, e.g. 0.3
                    // with labelRadius 75 gives 97.5.
                    val pt1Radius = (1 + valueLineLength1) * labelRadius
                    val x1 = pt1Radius * sliceXBase + center.x
                    val y1 = pt1Radius * sliceYBase + center.y
                    val degrees = sliceAngle % 360.0
                    val x2: Float
                    val labelPtx: Float
                    // The left half gets right-aligned text ending before the line, the right half
                    // left-aligned text after it.
                    if (degrees >= 90.0 && degrees <= 270.0) {
                        x2 = x1 - polyline2Width
                        paintValues.textAlign = Paint.Align.RIGHT
                        if (drawXOutside) {
                            entryLabelsPaint.textAlign = Paint.Align.RIGHT
                        }
                        labelPtx = x2 - offset
                    } else {
                        x2 = x1 + polyline2Width
                        paintValues.textAlign = Paint.Align.LEFT
                        if (drawXOutside) {
                            entryLabelsPaint.textAlign = Paint.Align.LEFT
                        }
                        labelPtx = x2 + offset
                    }
                    // The slice color wins when requested; otherwise the line color is
                    // valueLineColor.
                    val lineColor = if (isUseValueColorForLine) {
                        dataSet.getColor(j)
                    } else if (valueLineColor != 1122867) {
                        valueLineColor
                    } else {
                        1122867
                    }
                    // Inner-value data sets draw no leader lines.
                    if (lineColor != 1122867 && !isDrawValuesInner) {
                        paintLines.color = lineColor
                        c.drawLine(x0, y0, x1, y1, paintLines)
                        c.drawLine(x1, y1, x2, y1, paintLines)
                    }
                    // With both outside, the value sits on the line and the label one row below.
                    if (drawXOutside && drawYOutside) {
                        drawValue(
                            c,
                            formatter,
                            value,
                            entry,
                            0,
                            labelPtx,
                            y1,
                            dataSet.getValueTextColor(j)
                        )
                        // Index check against the whole data's entry count before drawing the
                        // entry label.
                        if (j < data.entryCount && entryLabel != null) {
                            drawSingleLabel(
                                c,
                                entryLabel,
                                labelPtx,
                                y1 + lineHeight
                            )
                        }
                    } else if (drawXOutside) {
                        if (j < data.entryCount && entryLabel != null) {
                            drawSingleLabel(
                                c,
                                entryLabel,
                                labelPtx,
                                lineHeight / 2.0f + y1
                            )
                        }
                    } else if (drawYOutside) {
                        // Highlighted inner values get a rounded pill in the value color, with the
                        // text drawn white over it.
                        if (isDrawValuesInner && pieChartHighlightedValue) {
                            // value drawn in white on a rounded background of the value color
                            val valueColor = dataSet.getValueTextColor(j)
                            val formattedValue = formatter.getFormattedValue(value, entry, 0, viewPortHandler)
                            paintValues.color = valueColor
                            val fontMetrics = paintValues.fontMetrics
                            val padding = Utils.convertDpToPixel(8f).toInt()
                            var leftExtent = paintValues.measureText(formattedValue).toInt()
                            val valueY = lineHeight / 2.0f + y1
                            val cornerRadius = Utils.convertDpToPixel(20f)
                            val rightExtent: Int
                            // Right-aligned text extends left of labelPtx: a 40 px text at 300
                            // with 16 px padding spans 244 to 316.
                            if (paintValues.textAlign == Paint.Align.RIGHT) {
                                rightExtent = 0
                            } else {
                                rightExtent = leftExtent
                                leftExtent = 0
                            }
                            val paddingPx = padding.toFloat()
                            c.drawRoundRect(
                                (labelPtx - leftExtent - paddingPx).toInt().toFloat(),
                                (valueY + fontMetrics.top).toInt().toFloat(),
                                (rightExtent + labelPtx + paddingPx).toInt().toFloat(),
                                (valueY + fontMetrics.bottom).toInt().toFloat(),
                                cornerRadius,
                                cornerRadius,
                                paintValues
                            )
                            // The value color was used for the pill; the text is then drawn white
                            // on it.
                            paintValues.color = Color.WHITE
                            c.drawText(formattedValue, labelPtx, valueY, paintValues)
                        } else {
                            val valueY = lineHeight / 2.0f + y1
                            drawValue(
                                c,
                                formatter,
                                value,
                                entry,
                                0,
                                labelPtx,
                                valueY,
                                dataSet.getValueTextColor(j)
                            )
                            // The entry label goes one and a half rows below, shifted by half its
                            // width toward the side the value extends to.
                            if (!pieChartHighlightedValue && j < data.entryCount && entryLabel != null) {
                                entryLabelsPaint.color = dataSet.getValueTextColor(j)
                                val labelW = entryLabelsPaint.measureText(entryLabel).toInt()
                                val labelX = (if (paintValues.textAlign == Paint.Align.RIGHT) {
                                    -(labelW / 2)
                                } else {
                                    labelW / 2
                                }) + labelPtx
                                c.drawText(
                                    entryLabel,
                                    labelX,
                                    1.5f * lineHeight + y1,
                                    entryLabelsPaint
                                )
                            }
                        }
                    }
                }
                // Inside text is centered on the label radius along the slice's middle.
                if (drawXInside || drawYInside) {
                    // calculate the text position
                    val x: Float = labelRadius * sliceXBase + center.x
                    val y: Float = labelRadius * sliceYBase + center.y
                    paintValues.textAlign = Paint.Align.CENTER

                    // draw everything, depending on settings
                    if (drawXInside && drawYInside) {
                        drawValue(c, formatter, value, entry, 0, x, y, dataSet.getValueTextColor(j))
                        if (j < data.entryCount && entryLabel != null) {
                            drawSingleLabel(c, entryLabel, x, y + lineHeight)
                        }
                    } else if (drawXInside) {
                        if ((j < data.entryCount) && entryLabel != null) {
                            drawSingleLabel(
                                c,
                                entryLabel,
                                x,
                                lineHeight / 2f + y
                            )
                        }
                    } else if (drawYInside) {
                        drawValue(
                            c,
                            formatter,
                            value,
                            entry,
                            0,
                            x,
                            y + lineHeight / 2f,
                            dataSet.getValueTextColor(
                                j
                            )
                        )
                    }
                }
                // Icons are drawn at their intrinsic size around the label radius plus the icon
                // offset.
                if ((icon != null) && dataSet.isDrawIconsEnabled) {
                    val iconRadius = labelRadius + iconsOffsetMPPointF.y
                    Utils.drawImage(
                        c,
                        icon,
                        (iconRadius * sliceXBase + center.x).toInt(),
                        (iconRadius * sliceYBase + center.y + iconsOffsetMPPointF.x).toInt(),
                        icon.intrinsicWidth,
                        icon.intrinsicHeight
                    )
                }
                // Advanced for every entry drawn, zero-valued ones included, so angles stay
                // aligned with drawAngles.
                xIndex++
            }
            // Returns the pooled icon offset point for this data set.
            MPPointF.recycleInstance(iconsOffsetMPPointF)
        }
        MPPointF.recycleInstance(center)
        // Matches the save before the loop, so any canvas state changed while drawing values is
        // undone.
        c.restore()
    }

    /**
     * Formats this entry's value with the chart data set's formatter, as a percentage of the
     * data's total when percent values are on; chart.data must be set.
     */
    fun PieEntry.getFormattedValue(): String {
        val data = chart
        val formatter: IValueFormatter = data.pieDataSet.valueFormatter
        val yValueSum = data.data!!.yValueSum
        val value =
            if (data.isUsePercentValues) y / yValueSum * 100f else y
        return formatter.getFormattedValue(value, this, 0, viewPortHandler)
    }
}

/**
 * Degrees-to-radians factor, pi / 180; the three label constants are in dp and converted per
 * chart.
 */
private const val FDEG2RAD = 0.017453292f
private const val LABEL_EFFECTIVE_WIDTH_DP = 60f
private const val LABEL_GAP_DP = 4f
private const val LABEL_NON_RTL_EXTRA_GAP_DP = 12f
