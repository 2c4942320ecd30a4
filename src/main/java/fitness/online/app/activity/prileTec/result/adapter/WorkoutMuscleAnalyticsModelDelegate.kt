/*
 * Creates the adapter delegate for the muscle model row. Drawing is handed to the supplied
 * MuscleModelViewManager together with the bound item. The no-subscription button and the
 * muscle-names switch only forward their events to the callbacks the caller passes in.
 */
package fitness.online.app.activity.prileTec.result.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.databinding.ItemWorkoutMuscleModelItemBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun workoutMuscleAnalyticsModelDelegate(
    muscleModelViewManager: MuscleModelViewManager,
    onNoSubscriptionClicked: () -> Unit,
    onMuscleNamesToggled: (Boolean) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateWithBind<WorkoutMuscleAnalyticsModelDelegateItem, ItemWorkoutMuscleModelItemBinding>(
        {
            binding.noSubscriptionButton.setOnClickListener { onNoSubscriptionClicked() }
            // Android also runs this listener when the switch is checked from code, not only on
            // user taps.
            binding.muscleNamesSwitch.setOnCheckedChangeListener { _, isChecked ->
                onMuscleNamesToggled(isChecked)
            }
        }
    ) {
        // One manager instance is shared by every row this delegate binds.
        muscleModelViewManager.bind(binding.muscleModelView, item)
    }
}
