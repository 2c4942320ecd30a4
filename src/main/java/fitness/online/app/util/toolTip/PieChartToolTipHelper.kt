package fitness.online.app.util.toolTip

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Tooltip controller of a screen whose list (the view [recyclerViewId] of [fragment]) holds a
 * muscle pie chart. The screen asks [toolTipManager] for [ToolTipType.PIE_CHART]; a request is
 * shown only by an executor registered for that type.
 */
class PieChartToolTipHelper(
    fragment: Fragment,
    @IdRes recyclerViewId: Int,
) {
    val toolTipManager = ToolTipControllerV2(fragment, recyclerViewId)

    /** Follows the list's rows as they attach and detach. */
    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(toolTipManager.recyclerListener)
    }
}
