package fitness.online.app.activity.prileTec.share.standard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.widget.ShareStatsView

/**
 * Applies common constraints/visual settings for horizontally chained stats views.
 *
 * @param layout Root layout where all [allViews] are placed.
 * @param allViews All stats views present in the screen.
 * @param visibleViews Views of [allViews] that should be chained, in chain order.
 * @param slotMargins Per-chain-item start/end margins in pixels.
 * @param bounds Outer anchors for the chain.
 * @param chainStyle ConstraintSet chain style.
 * @param weight Optional percent width for each chained view. If null, percent width is not applied.
 */
private fun applyChainConstraints(
    layout: ConstraintLayout,
    allViews: List<ShareStatsView>,
    visibleViews: List<ShareStatsView>,
    slotMargins: List<ShareStatsSlotMargins>,
    bounds: ShareStatsChainBounds,
    chainStyle: Int,
    weight: Float?
) {
    // Cloning keeps every child's current constraints, so vertical links and unrelated views
    // survive and only the sides cleared below change.
    val constraintSet = ConstraintSet().apply {
        clone(layout)
    }

    // Start/end are cleared on every view, not just chained ones, so views left out of the chain
    // keep no links to old neighbours.
    allViews.forEach { view ->
        constraintSet.clear(view.id, ConstraintSet.START)
        constraintSet.clear(view.id, ConstraintSet.END)
    }

    // With nothing to chain, the cleared start/end constraints are still applied before returning.
    if (visibleViews.isEmpty()) {
        constraintSet.applyTo(layout)
        return
    }

    visibleViews.forEachIndexed { index, view ->
        val startAnchor = if (index == 0) {
            bounds.start
        } else {
            // Each view links back to the previous view's END while that view links forward to
            // this START; these two-way links are what form the chain.
            ShareStatsChainAnchor(visibleViews[index - 1].id, ConstraintSet.END)
        }
        val endAnchor = if (index == visibleViews.lastIndex) {
            bounds.end
        } else {
            ShareStatsChainAnchor(visibleViews[index + 1].id, ConstraintSet.START)
        }
        // slotMargins is read by chain position, so it needs at least as many entries as
        // visibleViews or this throws IndexOutOfBoundsException.
        val margins = slotMargins[index]

        constraintSet.connect(
            view.id,
            ConstraintSet.START,
            startAnchor.targetId,
            startAnchor.side,
            margins.startMarginPx
        )
        constraintSet.connect(
            view.id,
            ConstraintSet.END,
            endAnchor.targetId,
            endAnchor.side,
            margins.endMarginPx
        )
        constraintSet.constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
    }

    // First chained item is the chain head and controls the chain style.
    constraintSet.setHorizontalChainStyle(visibleViews.first().id, chainStyle)

    constraintSet.applyTo(layout)

    // Width settings are reset on all views after applyTo, clearing any percent width left on a
    // view by an earlier centered-group pass.
    allViews.forEach { view ->
        val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
            ?: error("ShareStatsView must be inside ConstraintLayout")
        layoutParams.width = 0
        layoutParams.matchConstraintDefaultWidth = 0
        layoutParams.matchConstraintPercentWidth = 1f
        view.layoutParams = layoutParams
    }

    // Percent width is a fraction of the parent; with 0.3f, three visible views take 90% of the
    // width and the packed chain centres them.
    weight?.let { chainWeight ->
        visibleViews.forEach { view ->
            val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
                ?: error("ShareStatsView must be inside ConstraintLayout")
            layoutParams.width = 0
            layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
            layoutParams.matchConstraintPercentWidth = chainWeight

            view.layoutParams = layoutParams
        }
    }
}

/**
 * Splits stats views into visible and hidden groups.
 *
 * @param views Views to partition.
 * @return Groups of fully visible and non-visible views, or null when no view is visible.
 */
private fun partitionByVisibility(views: List<ShareStatsView>): ShareStatsVisibilityGroups? {
    val visibleViews = views.filterTo(ArrayList()) { view ->
        view.visibility == View.VISIBLE
    }
    val invisibleViews = views.filterTo(ArrayList()) { view ->
        view.visibility != View.VISIBLE
    }

    // Returns null when every view is hidden, so callers leave the layout unchanged then. With
    // every view visible the groups are still returned, so a view shown again gets its slot back.
    if (visibleViews.isEmpty()) return null

    return ShareStatsVisibilityGroups(visibleViews, invisibleViews)
}

/**
 * Rebuilds horizontal constraints for visible stats views only and chains them as a packed group
 * between [bounds], each visible view taking a fixed percent of the width.
 *
 * Expected input: all views in [statsViews] stay in the layout and only their visibility changes.
 *
 * @param statsViews All stats views that should participate in constraints.
 * @param bounds Outer anchors for the chain.
 * @param outerStartMarginPx Start margin of the first visible item.
 * @param innerGapPx Gap between neighbouring visible items.
 * @param outerEndMarginPx End margin of the last visible item.
 */
fun ConstraintLayout.rearrangeStatsViewsForCenteredGroup(
    statsViews: List<ShareStatsView>,
    bounds: ShareStatsChainBounds,
    outerStartMarginPx: Int,
    innerGapPx: Int,
    outerEndMarginPx: Int
) {
    val partition = partitionByVisibility(statsViews) ?: return

    val visibleViews = partition.visibleViews
    // Splitting the gap keeps each pair of neighbours exactly innerGapPx apart: 15 gives a
    // trailing 8 plus a leading 7.
    val leadingGapPx = innerGapPx / 2
    val trailingGapPx = innerGapPx - leadingGapPx
    val slotMargins = visibleViews.mapIndexed { index, _ ->
        ShareStatsSlotMargins(
            startMarginPx = if (index == 0) outerStartMarginPx else leadingGapPx,
            endMarginPx = if (index == visibleViews.lastIndex) outerEndMarginPx else trailingGapPx
        )
    }

    applyChainConstraints(
        layout = this,
        allViews = statsViews,
        visibleViews = visibleViews,
        slotMargins = slotMargins,
        bounds = bounds,
        chainStyle = ConstraintSet.CHAIN_PACKED,
        weight = 0.3f
    )
}

/**
 * Rebuilds views in a straight horizontal chain to occupy the full area between bounds.
 *
 * Non-visible views are made [View.INVISIBLE] and placed at the tail of the chain after the visible ones.
 */
fun ConstraintLayout.rearrangeStatsViewsForFullWidth(
    statsViews: List<ShareStatsView>,
    bounds: ShareStatsChainBounds
) {
    val partition = partitionByVisibility(statsViews) ?: return

    val visibleViews = partition.visibleViews
    val hiddenViews = partition.hiddenViews

    // INVISIBLE views still take space in a chain, unlike GONE, so the hidden tail keeps its
    // slots.
    hiddenViews.forEach { view ->
        view.visibility = View.INVISIBLE
    }

    val visibleWithHiddenTail = visibleViews + hiddenViews
    // Margins are cached in a view tag on first use, so later passes reuse those values rather
    // than margins written by earlier applyTo calls.
    val slotMargins = statsViews.map { view ->
        view.getTag(R.id.share_stats_slot_margins_tag) as? ShareStatsSlotMargins
            ?: run {
                val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
                    ?: error("ShareStatsView must be inside ConstraintLayout")
                ShareStatsSlotMargins(
                    startMarginPx = layoutParams.marginStart,
                    endMarginPx = layoutParams.marginEnd
                ).also {
                    view.setTag(R.id.share_stats_slot_margins_tag, it)
                }
            }
    }

    applyChainConstraints(
        layout = this,
        allViews = statsViews,
        visibleViews = visibleWithHiddenTail,
        slotMargins = slotMargins,
        bounds = bounds,
        chainStyle = ConstraintSet.CHAIN_SPREAD,
        weight = null
    )
}

/**
 * Rebuilds vertical constraints for stacked stats views.
 *
 * Expected input: all views in [statsViews] stay in the layout and only their visibility changes.
 * Visible stacked items are chained with [ConstraintSet.TOP]/[ConstraintSet.BOTTOM].
 * Hidden stacked items are parked under the visible chain and made [View.INVISIBLE].
 *
 * @param statsViews Stacked stats views from top to bottom.
 * @param topAnchorId View id for top anchor of the whole stack (parent or header view).
 */
fun ConstraintLayout.rearrangeStatsViewsForVerticalSlots(
    statsViews: List<ShareStatsView>,
    topAnchorId: Int
) {
    val partition = partitionByVisibility(statsViews) ?: return

    val visibleViews = partition.visibleViews
    val hiddenViews = partition.hiddenViews

    // Hidden items stay INVISIBLE so they keep their height while parked below the visible ones.
    hiddenViews.forEach { view ->
        view.visibility = View.INVISIBLE
    }

    val orderedViews = visibleViews + hiddenViews
    // The top margin is cached in a tag on first use, so repeated rearranging does not pick up
    // margins set by a previous pass.
    val verticalSpacing = statsViews.map { view ->
        view.getTag(R.id.share_stats_vertical_slot_spacing_tag) as? ShareStatsVerticalSlotSpacing
            ?: run {
                val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
                    ?: error("ShareStatsView must be inside ConstraintLayout")
                ShareStatsVerticalSlotSpacing(
                    topMarginPx = layoutParams.topMargin
                ).also {
                    view.setTag(R.id.share_stats_vertical_slot_spacing_tag, it)
                }
            }
    }

    val constraintSet = ConstraintSet().apply {
        clone(this@rearrangeStatsViewsForVerticalSlots)
    }

    // Remove existing stacked vertical constraints and rebuild from the current order.
    statsViews.forEach { view ->
        constraintSet.clear(view.id, ConstraintSet.TOP)
    }

    // The first item hangs from topAnchorId's bottom and each later item from the previous item's
    // bottom. Only TOP is cleared, so BOTTOM constraints remain.
    orderedViews.forEachIndexed { index, view ->
        val anchorId = if (index == 0) topAnchorId else orderedViews[index - 1].id
        constraintSet.connect(
            view.id,
            ConstraintSet.TOP,
            anchorId,
            ConstraintSet.BOTTOM,
            verticalSpacing[index].topMarginPx
        )
    }

    constraintSet.applyTo(this)
}
