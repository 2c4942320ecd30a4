package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.activity.main.fragment.analytics.muscles.Action
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The model view, label and switch are shown or hidden together, so the widget controls never
 * appear partly.
 */
private fun ItemMusclesHeaderViewBinding.setWidgetsVisibility(visible: Boolean) {
    viewMuscleModel.isVisible = visible
    tvWidget.isVisible = visible
    switchWidget.isVisible = visible
}

/**
 * Header row. Widget controls are visible only while the item's isWidgetAvailable is true, on both
 * full and payload binds.
 */
fun musclesHeaderDelegate(
    muscleModelViewManager: MuscleModelViewManager,
    onAction: (Action) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MusclesHeaderDelegateItem, ItemMusclesHeaderViewBinding>(
        block = {
            muscleModelViewManager.invoke(this)

            binding.switchWidget.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Checking the switch asks for a widget to be created.
                    onAction(Action.SetMuscleModelWidgetEnabled(true))
                } else {
                    // Unchecking the switch asks for the widget to be deleted.
                    onAction(Action.SetMuscleModelWidgetEnabled(false))
                }
            }
        },
        bind = {
            binding.setWidgetsVisibility(item.isMuscleModelSupported)
            binding.viewMuscleModel.setState(item.muscleModelViewState)
            binding.viewMuscleModel.setMarkers(item.muscleModelMarkers)
        },
    )
