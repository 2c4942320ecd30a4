/*
 * Shows the "how to get 100" tooltip on the anchor view of a training day row, but only while the
 * workout session timer is inactive. It scans the adapter list in order. For each TrainingDayItem
 * whose day number is between 1 and 99, it looks up that row's TrainingDayHolder. It uses the
 * holder's anchorView if that view is visible and inside the RecyclerView. The first usable row
 * shows the tooltip and returns true; otherwise the result is false.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.adapter.BaseAdapter
import fitness.online.app.R
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.holder.trainings.TrainingDayHolder
import fitness.online.app.recycler.item.trainings.TrainingDayItem
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.TouchUtils
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer

class HowToGet100ToolTipExecutor : TrainingToolTipExecutor.RecyclerViewExecutor {

    override fun execute(
        host: BaseFragment<*, *>,
        recyclerView: RecyclerView,
        adapter: BaseAdapter,
    ): Boolean {
        // Read once before the loop, so every item is judged against the same timer state.
        val isTrainingTimerActive = WorkoutSessionTimer.INSTANCE_HOLDER.timer.isActive
        adapter.list.forEachIndexed { index, adapterItem ->
            if (adapterItem is TrainingDayItem) {
                val dayNumber = adapterItem.dayNumber()
                // Days outside 1..99 are skipped; for example, day 0 or day 100 never qualifies.
                // While the timer is active, no item qualifies and the scan ends with false.
                if (dayNumber in 1..99 && !isTrainingTimerActive) {
                    val holder = recyclerView.findViewHolderForLayoutPosition(index)
                        // A row that is not laid out is skipped, and the scan moves to the next
                        // item.
                        as? TrainingDayHolder
                        ?: return@forEachIndexed
                    // The anchor must be non-null, VISIBLE and inside the RecyclerView, or the row
                    // is skipped.
                    val anchorView: View = holder.anchorView
                        ?.takeIf {
                            it.visibility == View.VISIBLE && TouchUtils.isInsideParent(
                                it,
                                recyclerView
                            )
                        }
                        ?: return@forEachIndexed
                    host.showToolTipDialog(
                        anchorView,
                        ToolTipDialogPipPosition.LEFT,
                        TooltipModel
                            .create()
                            .withIcon(R.drawable.ic_info_green)
                            .withTitle(R.string.tool_tip_how_to_get_100_title)
                            .withContent(R.string.tool_tip_how_to_get_100)
                    )
                    return true
                }
            }
        }
        return false
    }
}
