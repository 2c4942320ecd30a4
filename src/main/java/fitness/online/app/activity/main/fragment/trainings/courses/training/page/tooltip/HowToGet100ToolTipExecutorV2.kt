/*
 * Shows the "how to get 100" tooltip through the Fragment extension, on the first training day row
 * that qualifies. A qualifying row is a TrainingDayDelegateItem with a day number in 1..99 whose
 * laid-out TrainingDayHolder has a visible anchorView inside the RecyclerView. An active workout
 * session timer ends the call at once with false. Adapter positions are evaluated lazily, so
 * checking stops at the first usable anchor. The result is true only when showToolTipDialog
 * returns non-null.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingDayDelegateItem
import fitness.online.app.recycler.holder.trainings.TrainingDayHolder
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.TouchUtils
import fitness.online.app.util.delegates.AdapterDelegateItemProvider
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.extensions.showToolTipDialog
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.util.toolTip.TrainingToolTipExecutorV2

class HowToGet100ToolTipExecutorV2 : TrainingToolTipExecutorV2.RecyclerViewExecutor {

    override fun execute(host: Fragment, recyclerView: RecyclerView, adapter: AdapterDelegateItemProvider): Boolean {
        val isTrainingTimerActive = WorkoutSessionTimer.INSTANCE_HOLDER.timer.isActive
        // Checked before scanning, so no holder is looked up while a session is running.
        if (isTrainingTimerActive) return false

        val anchor = (0 until adapter.itemCount)
            .asSequence()
            .filter { adapter.isTrainingItemAndSpecificDay(it) }
            .mapNotNull { layoutPosition ->
                val holder = recyclerView.findViewHolderForLayoutPosition(layoutPosition)
                    // Positions without a laid-out TrainingDayHolder drop out of the sequence.
                    as? TrainingDayHolder
                    ?: return@mapNotNull null

                // takeIf yields null for a hidden or out-of-bounds anchor, which mapNotNull then
                // drops.
                holder.anchorView?.takeIf {
                    it.visibility == View.VISIBLE && TouchUtils.isInsideParent(it, recyclerView)
                }

            }
            .firstOrNull()

        // Without an anchor the dialog is not requested. A null return from showToolTipDialog is
        // also reported as false.
        return anchor != null && host.showToolTipDialog(
            view = anchor,
            placement = ToolTipDialogPipPosition.LEFT,
            tooltip = TooltipModel
                .create()
                .withIcon(R.drawable.ic_info_green)
                .withTitle(R.string.tool_tip_how_to_get_100_title)
                .withContent(R.string.tool_tip_how_to_get_100)
        ) != null
    }

    companion object {
        /**
         * Bounds are inclusive: day 1 and day 99 pass, while day 0 and day 100 fail. A position
         * holding any other item type fails as well.
         */
        private fun AdapterDelegateItemProvider.isTrainingItemAndSpecificDay(position: Int): Boolean {
            val item = getItemAtPosition(position)
            return item is TrainingDayDelegateItem
                    && item.dayNumber in 1..99
        }
    }
}
