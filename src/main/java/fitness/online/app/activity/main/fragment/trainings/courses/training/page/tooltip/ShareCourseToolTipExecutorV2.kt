/*
 * Anchors a share-course tooltip below the whole item view at the first adapter position that
 * adapter.isShareButtonInDashboard accepts and whose holder is currently laid out. Positions are
 * evaluated lazily in order. The result is true only when an anchor exists and showToolTipDialog
 * returns non-null.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.delegates.AdapterDelegateItemProvider
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.extensions.showToolTipDialog
import fitness.online.app.util.toolTip.TrainingToolTipExecutorV2

class ShareCourseToolTipExecutorV2 : TrainingToolTipExecutorV2.RecyclerViewExecutor {
    override fun execute(host: Fragment, recyclerView: RecyclerView, adapter: AdapterDelegateItemProvider): Boolean {
        // The row's entire itemView serves as the anchor, not a child view. Accepted positions
        // without a laid-out holder are skipped.
        val shareChallengeAnchorView: View? = (0 until adapter.itemCount)
            .asSequence()
            .filter(adapter::isShareButtonInDashboard)
            .mapNotNull { layoutPosition ->
                recyclerView.findViewHolderForLayoutPosition(layoutPosition)?.itemView
            }
            .firstOrNull()

        return shareChallengeAnchorView != null && host.showToolTipDialog(
            view = shareChallengeAnchorView,
            placement = ToolTipDialogPipPosition.BOTTOM,
            tooltip = TooltipModel
                .create()
                .withIcon(R.drawable.ic_info_green)
                .withTitle(R.string.share_course_tooltip_title)
        ) != null
    }
}
