/*
 * Applies a MuscleModelViewManager to muscle-model list items, and kind chooses the step. Kind 0
 * binds a workout item's state, markers and muscle-name flag. Kind 1 only clears the manager's
 * pendingLoad. Any other kind binds a widget item and selects the tab for its period.
 */
package app.muscles.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMuscleAnalyticsModelDelegateItem
import fitness.online.app.activity.prileTec.result.adapter.WorkoutMuscleAnalyticsModelDelegateItem
import fitness.online.app.databinding.ItemWidgetMuscleAnalyticsModelBinding
import fitness.online.app.databinding.ItemWorkoutMuscleModelItemBinding
import fitness.online.app.view.widget.MuscleModelView

class MuscleModelBindingAction(
    private val manager: MuscleModelViewManager,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(holderRaw: Any?) {
        when (kind) {
            0 -> {
                // A holder or item of the wrong type throws ClassCastException at these casts.
                val holder = holderRaw as AdapterDelegateViewBindingViewHolder<*, *>
                val muscleModelView = (holder.binding as ItemWorkoutMuscleModelItemBinding).muscleModelView

                muscleModelView.setMuscleModelWidgetManager(manager)

                val item = holder.item as WorkoutMuscleAnalyticsModelDelegateItem
                muscleModelView.setState(item.muscleModelState)
                muscleModelView.setMarkers(item.muscleModelMarkers)
                muscleModelView.setMuscleNamesEnabled(item.isMuscleMarkersEnabled)
            }
            1 -> {
                // Kind 1 never reads holderRaw, so it can be invoked with any argument, including
                // null.
                manager.pendingLoad = null
            }
            else -> {
                val holder = holderRaw as AdapterDelegateViewBindingViewHolder<*, *>
                val binding = holder.binding as ItemWidgetMuscleAnalyticsModelBinding
                val item = holder.item as WidgetMuscleAnalyticsModelDelegateItem

                binding.muscleModelView.setMuscleModelWidgetManager(manager)

                // A widget item shows LOADING until muscleModelInitialized is true and UNLOCKED
                // after that; this branch never sets any other state.
                binding.muscleModelView.setState(
                    if (!item.muscleModelInitialized) MuscleModelView.State.LOADING
                    else MuscleModelView.State.UNLOCKED
                )
                binding.muscleModelView.setMuscleNamesEnabled(item.muscleMarkersEnabled)

                val period = item.selectedPeriod

                binding.muscleModelView.setMarkers(item.muscleAnalyticsMarkers)
                // The tab layout's tag keeps the selected period. The tab whose index equals the
                // period's ordinal is then selected. For example, an ordinal of 2 selects the
                // third tab. If no tab exists at that index, getTabAt returns null and nothing is
                // selected.
                binding.tabLayout.tag = period
                binding.tabLayout.getTabAt(period.ordinal)?.select()
            }
        }
    }
}
