/*
 * Builds the adapter delegate for the template filter row, which holds a filter button, a
 * group-by-target checkbox and a two-sided gender switch. adapterDelegateWithBind gets two blocks.
 * The first attaches only the filter button listener. The second applies the current
 * TemplateFilterDelegateItem to the views and rewires the row-tap, checkbox and switch listeners.
 * User input leaves the row only through the four callbacks, and none of them modifies the item
 * itself.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.R
import fitness.online.app.databinding.ItemTemplateFilterBinding
import fitness.online.app.view.customSwitch.FoSwitchView
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun templateFilterDelegate(
    onGenderChanged: (TemplateFilterGender) -> Unit,
    groupSwitchCheckChanged: (Boolean) -> Unit,
    onFilterClicked: () -> Unit,
    onFilterViewExpanded: () -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {

    return adapterDelegateWithBind<TemplateFilterDelegateItem, ItemTemplateFilterBinding>(
        {
            binding.filterButton.setOnClickListener {
                onFilterClicked.invoke()
            }
        },
        {
            alsoExpand(this, onFilterViewExpanded)
            bindGroupingCheckbox(this, groupSwitchCheckChanged)

            // The switch's sides follow TemplateFilterGender's declaration order: MEN left,
            // WOMEN right.
            binding.switchSegment.setSideTexts(
                context.getString(R.string.men),
                context.getString(R.string.women)
            )
            // Any value other than MEN, not only WOMEN, selects the right side.
            binding.switchSegment.selectSide(
                if (item.genderFilter == TemplateFilterGender.MEN) FoSwitchView.SelectedSwitchSide.LEFT
                else FoSwitchView.SelectedSwitchSide.RIGHT
            )
            // This is assigned on every bind, so it replaces the listener left by the previously
            // bound item.
            binding.switchSegment.listener = object : FoSwitchView.Listener {
                override fun onSideChanged(side: FoSwitchView.SelectedSwitchSide) {
                    // Example: tapping the right side gives index 1, so values()[1] is reported,
                    // which is WOMEN by the order noted above.
                    val newIndex = if (side == FoSwitchView.SelectedSwitchSide.LEFT) 0 else 1
                    onGenderChanged.invoke(TemplateFilterGender.values()[newIndex])
                }
            }
        }
    )
}

/**
 * A tap anywhere on the row root reports an expand request. The filter button has its own
 * listener, so clicks on it go to onFilterClicked instead.
 */
private fun alsoExpand(
    vh: AdapterDelegateViewBindingViewHolder<TemplateFilterDelegateItem, ItemTemplateFilterBinding>,
    onFilterViewExpanded: () -> Unit
) = vh.binding.root.setOnClickListener { onFilterViewExpanded.invoke() }

private fun bindGroupingCheckbox(
    vh: AdapterDelegateViewBindingViewHolder<TemplateFilterDelegateItem, ItemTemplateFilterBinding>,
    groupSwitchCheckChanged: (Boolean) -> Unit
) {
    // The value is read first so the checkbox can be set to it while no listener is attached.
    val groupSwitchState = vh.item.isGroupByTargetChecked
    // Detach the listener so that restoring the state does not report a user change
    vh.binding.checkboxGroupByTarget.setOnCheckedChangeListener(null)
    vh.binding.checkboxGroupByTarget.isChecked = groupSwitchState
    // The listener is reattached only after the value is set, so from here on only a toggle after
    // binding is reported with its new value.
    vh.binding.checkboxGroupByTarget.setOnCheckedChangeListener { _, isChecked ->
        groupSwitchCheckChanged.invoke(isChecked)
    }
}
