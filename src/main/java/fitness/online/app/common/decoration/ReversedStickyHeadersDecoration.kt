/*
 * Draws a header view for groups of list items, keyed by adapter position, and keeps the current
 * group's header pinned near the top of the list while that group scrolls. Callers supply the
 * position-to-header map through updateHeaders. getItemOffsets then reserves one header height
 * above each item whose position is a key, and onDrawOver paints headers into those slots and
 * works out where a pinned copy goes. All headers share one inflated view: every draw rebinds it
 * through bindHeader, remeasures it to the list width and draws it at a vertical offset. The
 * pinned copy uses headerAlpha, while headers in their own slots are drawn fully opaque.
 */
package fitness.online.app.common.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R

abstract class ReversedStickyHeadersDecoration<H> : RecyclerView.ItemDecoration() {
    /**
     * The layout is fixed here, so every subclass binds into the same view hierarchy.
     */
    private val headerLayoutRes: Int = R.layout.item_message_date
    /**
     * Cleared by updateHeaders so the next ensureHeaderView call inflates a fresh view.
     */
    private var inflated = false
    private lateinit var headerView: View
    /**
     * Applies only to the pinned header and starts at 0, so the pinned copy is invisible until
     * something raises this value.
     */
    var headerAlpha: Float = 0f
    /**
     * When false, no space is reserved and no headers are drawn in their slots, but onDrawOver can
     * still draw the pinned copy.
     */
    var stickyEnabled: Boolean = true

    /**
     * Keys are adapter positions of items that get a header slot above them.
     */
    private var headers: Map<Int, H> = emptyMap()
    /**
     * Kept in ascending order, which the firstOrNull and lastOrNull searches in onDrawOver rely
     * on.
     */
    private var headerPositions: List<Int> = emptyList()

    /**
     * Привязка данных к view заголовка
     */
    abstract fun bindHeader(view: View, header: H)

    /**
     * The single header view is rebound and remeasured before each draw, because the previous call
     * may have left another header's data and size in it.
     */
    private fun drawHeader(
        canvas: Canvas,
        parent: RecyclerView,
        topOffset: Float,
        header: H,
        alpha: Float
    ) {
        bindHeader(headerView, header)
        measureHeader(parent)
        val targetAlpha = (alpha * 255).toInt()
        // An alpha of 0 skips drawing entirely; for example, 0.5 becomes 127 and is drawn through
        // an offscreen layer clipped to the header's rectangle.
        if (targetAlpha == 0) return
        if (targetAlpha < 255) {
            canvas.saveLayerAlpha(
                0f,
                topOffset,
                parent.width.toFloat(),
                topOffset + headerView.measuredHeight,
                targetAlpha
            )
        } else canvas.save()
        val saveCount = canvas.save()
        // The header was laid out at (0, 0), so translating the canvas places it at topOffset.
        canvas.translate(0f, topOffset)
        try {
            headerView.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
        canvas.restore()
    }

    private fun ensureHeaderView(parent: RecyclerView) {
        if (inflated) return
        // Inflating against the parent without attaching gives the view layout params from the
        // RecyclerView, which measureHeader reads.
        headerView = LayoutInflater.from(parent.context).inflate(headerLayoutRes, parent, false)
        measureHeader(parent)
        inflated = true
    }

    private fun measureHeader(parent: RecyclerView) {
        if (!::headerView.isInitialized) return
        // Width is forced to the list width, falling back to the laid-out width before the first
        // measure pass. Height is left unspecified, so the header takes its natural height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            if (parent.measuredWidth > 0) parent.measuredWidth else parent.width,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            parent.height,
            View.MeasureSpec.UNSPECIFIED
        )
        val childW = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            headerView.layoutParams.width
        )
        val childH = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            headerView.layoutParams.height
        )
        headerView.measure(childW, childH)
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (stickyEnabled) {
            ensureHeaderView(parent)
            // Remeasuring here keeps the reserved space equal to the header's current height.
            measureHeader(parent)
            val pos = parent.getChildAdapterPosition(view)
            if (headers.containsKey(pos)) {
                outRect.top = headerView.measuredHeight
            }
        }
    }

    private data class CurrentHeaderInfo<H>(
        val header: H,
        val headerPosition: Int,
        val bottomMessagePosition: Int,
        val bottomMessageBottom: Float
    )

    private data class HeadersDrawPlan<H>(
        val inlineHeaders: List<Pair<Float, H>>,
        val stickyHeader: StickyHeaderInfo<H>?
    )

    private data class StickyHeaderInfo<H>(
        val header: H,
        val topOffset: Float
    )

    /**
     * The group at the top is found first. The header above it is drawn in its slot if visible;
     * otherwise a pinned copy is drawn, pushed up by the next header slot below.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) return
        ensureHeaderView(parent)
        val headerHeight = headerView.measuredHeight
        fun getHeaderPosition(view: View): Int = parent.getChildAdapterPosition(view)
        var topViewIndex = Int.MAX_VALUE
        var topViewPosition = RecyclerView.NO_POSITION
        /**
         * Finds the child whose visual top is smallest, counting a header slot as part of its
         * item.
         */
        for (child in parent.children) {
            val pos = getHeaderPosition(child)
            var top = child.top
            if (pos != RecyclerView.NO_POSITION && headers.containsKey(pos)) {
                // Учитываем отступ, выделенный под заголовок над элементом
                top -= headerHeight
            }
            if (top < topViewIndex) {
                topViewIndex = top
                topViewPosition = pos
            }
        }
        if (topViewPosition == RecyclerView.NO_POSITION) return
        /**
         * The current group's header is the first header at or after the top item's position.
         */
        val nextHeaderPosition = headerPositions.firstOrNull { it >= topViewPosition } ?: return
        val currentHeader = headers[nextHeaderPosition] ?: return
        val nextHeaderTopCandidate = headerPositions.firstOrNull { it >= topViewPosition } ?: return
        val nextHeaderTopCandidateValue: Int = nextHeaderTopCandidate
        /**
         * The nearest header at a lower position marks the next group, whose slot limits how low
         * the pinned header may sit.
         */
        val previousHeaderCandidate = headerPositions.lastOrNull { it < nextHeaderTopCandidateValue }
        val messageBottomStopPair: Pair<Float, Int> = run {
            // If that header's item is on screen, the stop is the top of its header slot. With a
            // header height of 40 and an item top of 100, the stop is 60.
            previousHeaderCandidate
                ?.let { prevHeaderPos ->
                    parent.children.firstOrNull { getHeaderPosition(it) == prevHeaderPos }
                        ?.let { prevHeaderView ->
                            return@run prevHeaderView.top + prevHeaderView.translationY - headerHeight to prevHeaderPos
                        }
                }

            // Otherwise, the stop is the lowest bottom among visible items between the two
            // headers.
            val minPos = previousHeaderCandidate?.plus(1) ?: 0
            var maxBottom = Float.NEGATIVE_INFINITY
            var bestBottom = 0f
            var bestPos = nextHeaderTopCandidateValue
            for (child in parent.children) {
                val pos = getHeaderPosition(child)
                if (pos == RecyclerView.NO_POSITION) continue
                if (pos in minPos until nextHeaderTopCandidateValue) {
                    val bottom = child.bottom + child.translationY
                    if (bottom > maxBottom) {
                        maxBottom = bottom
                        bestBottom = bottom
                        bestPos = pos
                    }
                }
            }
            // When no such item was found, the stop falls back to the list's height.
            if (bestBottom == 0f) {
                parent.height.toFloat() to bestPos
            } else {
                bestBottom to bestPos
            }
        }

        val currentHeaderInfo = CurrentHeaderInfo(
            currentHeader,
            nextHeaderTopCandidateValue,
            messageBottomStopPair.second,
            messageBottomStopPair.first
        )

        val currentHeaderPosition = currentHeaderInfo.headerPosition
        /**
         * True only when content is taller than the viewport; a list that fits never gets a pinned
         * copy.
         */
        val canScroll = parent.computeVerticalScrollRange() > parent.computeVerticalScrollExtent()

        val visibleHeaderY: Float? = parent.children.firstOrNull { child ->
            getHeaderPosition(child) == currentHeaderPosition
        }?.let { headerChild -> headerChild.top + headerChild.translationY - headerHeight }

        /**
         * The current header counts as visible only while its whole slot is at or below the list's
         * top edge.
         */
        val hasVisibleCurrentHeader = stickyEnabled && visibleHeaderY != null && visibleHeaderY >= 0f

        val drawHeadersPlan = HeadersDrawPlan(
            inlineHeaders = if (stickyEnabled) {
                // If the list cannot scroll or the current slot is fully visible, the current
                // header is drawn in place; otherwise the pinned copy replaces it.
                val shouldDrawCurrentHeader = !canScroll || hasVisibleCurrentHeader

                parent.children.mapNotNullTo(ArrayList()) { child ->
                    val pos = getHeaderPosition(child)
                    if (pos == RecyclerView.NO_POSITION || !headers.containsKey(pos)) return@mapNotNullTo null
                    val header = headers[pos] ?: return@mapNotNullTo null
                    return@mapNotNullTo if (pos == currentHeaderPosition) {
                        if (shouldDrawCurrentHeader) {
                            visibleHeaderY?.let { it to header }
                        } else {
                            null
                        }
                    } else {
                        val top = child.top + child.translationY - headerHeight
                        top to header
                    }
                }
            } else emptyList(),
            stickyHeader = if (!hasVisibleCurrentHeader) {
                // The pinned offset is the stop minus one header height, capped by the slot's own
                // top (or 0). With a stop at 60 and height 40, it sits at 0. With a stop at 20, it
                // sits at -20 and is still drawn partly off screen; at -40 or less it is dropped.
                StickyHeaderInfo(
                    currentHeaderInfo.header,
                    (currentHeaderInfo.bottomMessageBottom - headerHeight).coerceAtMost(
                        (visibleHeaderY ?: 0f).coerceAtLeast(0f)
                    )
                )
                    .takeIf { info ->
                        currentHeaderInfo.header != null &&
                                canScroll &&
                                info.topOffset > -headerHeight
                    }
            } else null
        )

        /**
         * Slot headers are drawn first so that the pinned copy paints over them.
         */
        drawHeadersPlan.inlineHeaders.forEach { (y, item) ->
            drawHeader(canvas = c, parent = parent, topOffset = y, header = item, alpha = 1f)
        }
        drawHeadersPlan.stickyHeader?.let { stickyHeaderInfo ->
            drawHeader(
                canvas = c,
                parent = parent,
                topOffset = stickyHeaderInfo.topOffset,
                header = stickyHeaderInfo.header,
                alpha = headerAlpha
            )
        }
    }

    /**
     * Replaces the whole map, re-sorts the positions and forces the header view to be inflated
     * again on the next pass.
     */
    fun updateHeaders(headers: Map<Int, H>) {
        this.headers = headers
        this.headerPositions = headers.keys.sorted()
        inflated = false // пересоздать вьюху заголовка
    }

    companion object
}
