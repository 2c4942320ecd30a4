package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.databinding.ItemTemplateFilterBinding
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
            // Runs on every bind so a recycled holder shows this item's grouping state.
            bindGroupingCheckbox(this, groupSwitchCheckChanged)

            // The selected index maps to TemplateFilterGender by declaration order, so the segment
            // labels must follow that order; an index beyond the enum's size throws.
            binding.switchSegment.onTextSelectedIndex = { newIndex ->
                onGenderChanged.invoke(TemplateFilterGender.values()[newIndex])
            }
        }
    )
}

/**
 * A tap anywhere on the row toggles expansion, apart from the filter button, which has its own
 * listener.
 */
private fun alsoExpand(
    vh: AdapterDelegateViewBindingViewHolder<TemplateFilterDelegateItem, ItemTemplateFilterBinding>,
    onFilterViewExpanded: () -> Unit
) = vh.binding.root.setOnClickListener { onFilterViewExpanded.invoke() }

private fun bindGroupingCheckbox(
    vh: AdapterDelegateViewBindingViewHolder<TemplateFilterDelegateItem, ItemTemplateFilterBinding>,
    groupSwitchCheckChanged: (Boolean) -> Unit
) {
    val groupSwitchState = vh.item.isGroupByTargetChecked
    // Detach the listener so that restoring the state does not report a user change
    vh.binding.checkboxGroupByTarget.setOnCheckedChangeListener(null)
    vh.binding.checkboxGroupByTarget.isChecked = groupSwitchState
    vh.binding.checkboxGroupByTarget.setOnCheckedChangeListener { _, isChecked ->
        groupSwitchCheckChanged.invoke(isChecked)
    }
}
