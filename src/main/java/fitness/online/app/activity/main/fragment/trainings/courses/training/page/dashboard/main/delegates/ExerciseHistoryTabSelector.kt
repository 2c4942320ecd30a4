/*
 * Redraws the exercise history chart when the user picks another tab. It drops the old scroll
 * listener and the saved scroll for the exercise, redraws the chart for the chosen type, and
 * attaches a new saving listener. It then reports the exercise id and type to the callback. The
 * tab layout's tag holds the type on screen and stops repeat work.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.ExerciseHistoryWidgetScroll
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.databinding.ItemWidgetExerciseHistoryBinding

class ExerciseHistoryTabSelector(
    private val holder: AdapterDelegateViewBindingViewHolder<AID, ItemWidgetExerciseHistoryBinding>,
    private val onTypeSelected: (Long, ExerciseHistoryType) -> Unit,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) = holder.run {
        // Without a subscription, a tab change does nothing.
        if (!holder.item.hasSubscription) return@run
        // A tab with no type tag falls back to DAYS.
        val type = tab?.tag as? ExerciseHistoryType ?: ExerciseHistoryType.DAYS
        // When the tag already matches, nothing is redrawn. This covers bind, which sets the tag
        // before it selects the tab.
        if (holder.binding.tabLayout.tag as? ExerciseHistoryType == type) return@run
        binding.tabLayout.tag = type
        // The listener is cleared before the saved scroll is dropped and the chart is redrawn, and
        // a new one is added only afterwards. This way the previous type's position is not reused,
        // and scroll reports during the redraw are not saved.
        binding.exerciseHistoryChart.clearScrollListeners()
        ExerciseHistoryWidgetScroll.removeScroll(holder.item.exerciseId.toString())
        binding.bindExerciseHistoryChart(
            item = holder.item,
            type = type,
        )
        binding.exerciseHistoryChart.addScrollListener(ExerciseHistoryScrollListener(binding, holder.item.exerciseId.toString()))

        onTypeSelected(holder.item.exerciseId, type)

    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
