/*
 * Places a text label for each projected model annotation along the left or right edge of the
 * view, and writes the resulting boxes, anchor points and connector endpoints into draw items.
 * layoutAnnotations sorts annotations by screen Y and gives each one a side. Those clearly
 * off-centre go by X; those near the centre go by stored preference and balance. It then walks the
 * annotations top to bottom, stacking each side's labels with a minimum gap. When a label would be
 * pushed past the bottom limit, the labels already placed on that side are moved up instead. These
 * shifts are recorded as prefix-sum deltas and applied by applyOffsets at the end. Side choices,
 * jitter offsets and label layouts persist in the fields between calls, so a label keeps its side
 * and vertical noise from frame to frame.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.text.TextPaint
import android.util.SparseArray
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * minSpacing and maxSpacing bound the vertical gap between stacked labels. availableHeight is
 * divided among the annotations to pick that gap, and jitterScale is the largest vertical offset
 * the per-muscle jitter can add.
 */
class AnnotationLayoutEngine(
    private val minSpacing: Float,
    private val jitterScale: Float,
    private val maxSpacing: Float,
    private val availableHeight: Float
) {
    /**
     * The styling and margin fields start at zero and are read as they stand on every layout, both
     * for building label layouts and for placing them.
     */
    var labelLineSpacing: Float = 0f
    var labelPadding: Float = 0f
    var labelTextSize: Float = 0f
    var labelMaxWidth: Float = 0f
    var sideMargin: Float = 0f
    var bottomMargin: Float = 0f
    /**
     * Used for both line and point when the muscle's level is not 1, 2 or 3.
     */
    var labelColorDefault: Int = 0
    var labelColor1: Int = 0
    var labelColor2: Int = 0
    var labelColor3: Int = 0

    val textLayoutCache = TextLayoutCache()
    /**
     * Label layouts keyed by muscle id, built on first use and reused while present. Later changes
     * to the styling fields only reach ids not yet cached, unless the map is cleared.
     */
    val labelCacheByMuscle = SparseArray<AnnotationLabelCache>(128)
    /**
     * Per-muscle vertical jitter, where NaN marks an id not yet computed. Like muscleSides it is
     * indexed directly by muscle id, so ids must fall in 0..93.
     */
    val jitterOffsets = FloatArray(94) { Float.NaN }
    private val sortedAnnotations = ArrayList<ModelAnnotation>(64)
    /**
     * Positions in the output list of the labels placed on each side, in top-to-bottom order.
     * applyOffsets pairs them with the matching gap array.
     */
    private val leftIndices = ArrayList<Int>(64)
    private val rightIndices = ArrayList<Int>(64)
    /**
     * Remembered side per muscle id: 0 for none yet, 1 for left, 2 for right. It persists between
     * calls, so a label near the centre keeps the side it had.
     */
    val muscleSides = ByteArray(94)
    /**
     * Scratch arrays sized to at least the annotation count. isLeftFlags is indexed by sorted
     * position, and the sorted* arrays by centre-band entry.
     */
    private var isLeftFlags = BooleanArray(64)
    private var sortedIndices = IntArray(64)
    private var sortedDistances = FloatArray(64)
    private var sortedLeftFlags = BooleanArray(64)
    /**
     * Difference arrays for upward shifts. They are one longer than the item count because a shift
     * is closed off at the index just past the shifted run.
     */
    private var leftGaps = FloatArray(65)
    private var rightGaps = FloatArray(65)
    /**
     * Smallest top seen so far on each side, reduced by every applied shift. It caps a shift so
     * the highest label is not pushed above y = 0.
     */
    private var leftLimit = Float.MAX_VALUE
    private var rightLimit = Float.MAX_VALUE

    /**
     * Spacing plus running per-side state for one pass; lastLeftBottom and lastRightBottom hold
     * the bottom edge of the previous label on each side.
     */
    data class LayoutParameters(
            val spacingBase: Float,
            var lastLeftBottom: Float,
            var lastRightBottom: Float,
            var leftCount: Int,
            var rightCount: Int,
            val leftBoundary: Float,
            val rightBoundary: Float
    )

    fun layoutAnnotations(
        annotations: List<ModelAnnotation>,
        widthPx: Int,
        heightPx: Int,
        singleLineTextPaint: TextPaint,
        multiLineTextPaint: TextPaint,
        outputItems: MutableList<AnnotationDrawItem>,
        selectionController: AnnotationSelectionController
    ) {
        /**
         * Clearing first means a too-small view or an empty list leaves no items from the previous
         * call.
         */
        outputItems.clear()
        if (widthPx <= 50 || heightPx <= 50) return

        val viewWidth = widthPx.toFloat()
        val viewHeight = heightPx.toFloat()
        val centerX = viewWidth * 0.5f

        sortedAnnotations.clear()
        sortedAnnotations.addAll(annotations)

        if (sortedAnnotations.size > 1) {
            // Sorting by Y lets each side be stacked in a single top-to-bottom pass; the caller's
            // list itself is not reordered.
            sortedAnnotations.sortBy { it.screenY }
        }

        leftIndices.clear()
        rightIndices.clear()

        if (sortedAnnotations.isEmpty()) return

        /**
         * Example: availableHeight 900 with 30 annotations gives 30 per item. With minSpacing 8
         * and maxSpacing 40 that yields a spacingBase of 30, while 10 annotations give min(40, 90)
         * = 40.
         */
        val count = max(1, sortedAnnotations.size).toFloat()
        val perItem = availableHeight / count
        val dynamicGap = min(maxSpacing, perItem)
        val spacingBase = max(minSpacing, dynamicGap)

        /**
         * Annotations whose X lies within 10% of the width on either side of the centre are
         * treated as ambiguous.
         */
        val centerBand = viewWidth * 0.1f
        val params = LayoutParameters(
                spacingBase = spacingBase,
                lastLeftBottom = -minSpacing,
                lastRightBottom = -minSpacing,
                leftCount = 0,
                rightCount = 0,
                leftBoundary = centerX - centerBand,
                rightBoundary = centerX + centerBand
        )

        /**
         * Grow the scratch arrays to at least the annotation count, at least doubling, and keep
         * their earlier contents.
         */
        if (sortedAnnotations.size > isLeftFlags.size) {
            val nextSize = max(sortedAnnotations.size, isLeftFlags.size * 2)
            isLeftFlags = isLeftFlags.copyOf(nextSize)
            sortedIndices = sortedIndices.copyOf(nextSize)
            sortedDistances = sortedDistances.copyOf(nextSize)
            sortedLeftFlags = sortedLeftFlags.copyOf(nextSize)
            leftGaps = leftGaps.copyOf(nextSize + 1)
            rightGaps = rightGaps.copyOf(nextSize + 1)
        }

        /**
         * Only the first count + 1 gap entries are used. They are zeroed so shifts from the
         * previous call do not carry over.
         */
        val gapsSize = sortedAnnotations.size + 1
        leftGaps = if (gapsSize > leftGaps.size) FloatArray(gapsSize) else leftGaps.also { it.fill(0f, 0, gapsSize) }
        rightGaps = if (gapsSize > rightGaps.size) FloatArray(gapsSize) else rightGaps.also { it.fill(0f, 0, gapsSize) }
        leftLimit = Float.MAX_VALUE
        rightLimit = Float.MAX_VALUE

        var leftCount = 0
        var rightCount = 0
        var centerCount = 0

        for (i in sortedAnnotations.indices) {
            val annotation = sortedAnnotations[i]
            val muscle = annotation.muscleNode
            val muscleId = muscle.id
            val annotationX = annotation.screenX
            val storedSide = muscleSides[muscleId]

            // Ambiguous annotations are collected for later. The others are fixed to the side they
            // lie on, and that side is recorded.
            if (annotationX in params.leftBoundary..params.rightBoundary) {
                // A stored side wins; with none recorded, an X at or left of the centre prefers
                // left.
                val preferLeft = storedSide.toInt() == 1 || (storedSide.toInt() != 2 && annotationX <= centerX)
                sortedIndices[centerCount] = i
                sortedDistances[centerCount] = abs(annotationX - centerX)
                sortedLeftFlags[centerCount] = preferLeft
                centerCount++
            } else {
                val isLeftSide = if (annotationX < params.leftBoundary) {
                    muscleSides[muscleId] = 1
                    true
                } else {
                    muscleSides[muscleId] = 2
                    false
                }
                isLeftFlags[i] = isLeftSide
                if (isLeftSide) leftCount++ else rightCount++
            }
        }

        /**
         * Selection sort of the centre-band entries by distance from the centre, keeping indices
         * and preferences in step, so the entries nearest the centre are assigned first.
         */
        for (i in 0 until centerCount - 1) {
            var minIndex = i
            for (j in i + 1 until centerCount) {
                if (sortedDistances[j] < sortedDistances[minIndex]) {
                    minIndex = j
                }
            }
            if (minIndex != i) {
                val tempDistance = sortedDistances[i]
                sortedDistances[i] = sortedDistances[minIndex]
                sortedDistances[minIndex] = tempDistance
                val tempIndex = sortedIndices[i]
                sortedIndices[i] = sortedIndices[minIndex]
                sortedIndices[minIndex] = tempIndex
                val tempLeft = sortedLeftFlags[i]
                sortedLeftFlags[i] = sortedLeftFlags[minIndex]
                sortedLeftFlags[minIndex] = tempLeft
            }
        }

        for (i in 0 until centerCount) {
            val sortedIdx = sortedIndices[i]
            val muscleId = sortedAnnotations[sortedIdx].muscleNode.id
            var preferLeft = sortedLeftFlags[i]

            // A preferred side is overridden when it already has at least five more labels than
            // the other. For example, 7 left and 2 right sends a left-preferring label to the
            // right.
            if (preferLeft) {
                if (leftCount - rightCount >= 5 || leftCount + 1 - rightCount > 5) {
                    preferLeft = false
                }
            } else if (rightCount - leftCount >= 5 || rightCount + 1 - leftCount > 5) {
                preferLeft = true
            }

            // The chosen side is stored so the next call starts from it.
            isLeftFlags[sortedIdx] = preferLeft
            if (preferLeft) {
                leftCount++
                muscleSides[muscleId] = 1
            } else {
                rightCount++
                muscleSides[muscleId] = 2
            }
        }

        params.lastLeftBottom = -minSpacing
        params.lastRightBottom = -minSpacing
        params.leftCount = 0
        params.rightCount = 0

        for (i in sortedAnnotations.indices) {
            val annotation = sortedAnnotations[i]
            val muscle = annotation.muscleNode
            // The output id and the selection lookup use annotationId, while cache, jitter, side
            // and text use the muscle's id.
            val muscleId = annotation.annotationId
            val screenY = annotation.screenY

            val muscleID = muscle.id
            val text = muscle.text
            val cache = labelCacheByMuscle.get(muscleID) ?: textLayoutCache.buildMuscleLabelCache(
                muscleID,
                text,
                singleLineTextPaint,
                multiLineTextPaint,
                labelTextSize,
                labelLineSpacing,
                labelPadding,
                labelMaxWidth
            ).also { labelCacheByMuscle.put(muscleID, it) }

            var jitter = jitterOffsets[muscleID]
            if (jitter.isNaN()) {
                // Deterministic per-muscle pseudo-random vertical offset (xorshift of the muscle id)
                var hash = (muscleID shl 13) xor muscleID
                hash = hash xor (hash ushr 17)
                hash = hash xor (hash shl 5)
                // The hash, masked to non-negative, is scaled to about -1..1 and multiplied by
                // jitterScale, so each muscle gets the same offset on every call.
                jitter = ((hash and 0x7fffffff) / 2.1474836E9f * 2f - 1f) * jitterScale
                jitterOffsets[muscleID] = jitter
            }

            val isLeft = isLeftFlags[i]
            // Left labels start sideMargin from the left edge; right labels end sideMargin from
            // the right edge.
            var left = sideMargin
            if (!isLeft) {
                left = viewWidth - sideMargin - cache.labelWidth
            }

            val lastEdge = if (isLeft) params.lastLeftBottom else params.lastRightBottom
            // maxTop keeps the label above the bottom margin, floored at 0 when the label is
            // taller than the space.
            val maxTop = max(0f, max(0f, viewHeight - bottomMargin) - cache.labelHeight)
            // Start centred on the anchor's Y plus jitter, clamped into the view. For example,
            // screenY 300, height 40 and jitter 3 give a top of 283.
            var top = (screenY - cache.labelHeight * 0.5f + jitter).coerceIn(0f, maxTop)

            // Push the label at least spacingBase below the previous one on its side. If that
            // passes maxTop it is clamped back, and the shortfall is handled below.
            val candidateTop = lastEdge + params.spacingBase
            if (top < candidateTop) {
                top = candidateTop
            }
            if (top > maxTop) {
                top = maxTop
            }

            val right = left + cache.labelWidth
            val bottom = top + cache.labelHeight

            // Computed at the provisional position; applyOffsets recomputes it for any item it
            // later moves.
            val connection = calculateConnectionPosition(
                annotation.screenX, screenY, left, right, top, bottom, isLeft, viewWidth
            )
            val connX = connection.first
            val connY = connection.second

            // Reached only when the clamp to maxTop undid the push, leaving the label short of its
            // spacing by gap.
            if (!(top >= candidateTop)) {
                var gap = candidateTop - top
                val indices = if (isLeft) leftIndices else rightIndices
                if (indices.isNotEmpty() && !(gap <= 0f)) {
                    val limit = if (isLeft) leftLimit else rightLimit
                    // Cap the shift at the smallest top on this side so no earlier label moves
                    // above y = 0.
                    if (limit - gap < 0f) {
                        gap = min(limit, gap)
                    }
                    if (!(gap <= 0f)) {
                        val gaps = if (isLeft) leftGaps else rightGaps
                        val lastIndex = indices.size
                        // Difference-array update: adding +gap at 0 and -gap at the current count
                        // shifts exactly the labels placed so far. With two left labels and a gap
                        // of 12, gaps becomes [12, 0, -12], giving offsets 12, 12 and 0, so the
                        // current label stays put.
                        gaps[0] += gap
                        gaps[lastIndex] -= gap
                        if (isLeft) {
                            leftLimit -= gap
                            params.lastLeftBottom -= gap
                        } else {
                            rightLimit -= gap
                            params.lastRightBottom -= gap
                        }
                    }
                }
            }

            val outIndex = outputItems.size
            val item = if (outIndex < outputItems.size) outputItems[outIndex] else AnnotationDrawItem().also { outputItems.add(it) }

            item.id = muscleId
            item.pointX = annotation.screenX
            item.pointY = screenY
            item.connX = connX
            item.connY = connY
            item.left = left
            item.top = top
            item.right = right
            item.bottom = bottom
            item.textLeft = left + cache.paddingH
            item.textTop = top + cache.paddingV
            item.staticLayout = cache.staticLayout
            item.isFront = annotation.isFront
            // Negative ids, or ids past the selection array, count as unselected.
            item.isSelected = if (muscleId >= 0) {
                val selected = selectionController.selectedMuscles
                muscleId < selected.size && selected[muscleId]
            } else {
                false
            }
            val labelColor = when (muscle.level) {
                1 -> labelColor1
                2 -> labelColor2
                3 -> labelColor3
                else -> labelColorDefault
            }
            item.lineColor = labelColor
            item.pointColor = labelColor

            // This label's bottom becomes the spacing reference for the next label on its side.
            if (isLeft) {
                params.lastLeftBottom = bottom
                params.leftCount++
            } else {
                params.lastRightBottom = bottom
                params.rightCount++
            }
            // Track the highest top on the side for the shift cap, then record where the item sits
            // in outputItems.
            if (isLeftFlags[i]) {
                leftLimit = min(leftLimit, top)
            } else {
                rightLimit = min(rightLimit, top)
            }
            if (isLeftFlags[i]) {
                leftIndices.add(outputItems.lastIndex)
            } else {
                rightIndices.add(outputItems.lastIndex)
            }
        }

        /**
         * Shifts are applied only after every label is placed, because a later overflow can move
         * all earlier labels on that side.
         */
        applyOffsets(leftIndices, leftGaps, true, viewWidth, outputItems)
        applyOffsets(rightIndices, rightGaps, false, viewWidth, outputItems)
    }

    /**
     * Walks one side's items in placement order, summing the difference array into a running
     * offset and moving each item's box and text up by it.
     */
    private fun applyOffsets(
        indices: ArrayList<Int>,
        gaps: FloatArray,
        isLeft: Boolean,
        viewWidth: Float,
        items: MutableList<AnnotationDrawItem>
    ) {
        val count = indices.size
        var offset = 0f
        for (i in 0 until count) {
            offset += gaps[i]
            // Items with no net shift keep their box and connector as they are.
            if (offset == 0f) continue
            val itemIndex = indices[i]
            val item = items[itemIndex]
            item.top -= offset
            item.bottom -= offset
            item.textTop -= offset
            // The connector is recalculated because the box moved while the anchor point did not.
            val (nx, ny) = calculateConnectionPosition(
                item.pointX,
                item.pointY,
                item.left,
                item.right,
                item.top,
                item.bottom,
                isLeft,
                viewWidth
            )
            item.connX = nx
            item.connY = ny
        }
    }

    companion object
}
