package fitness.online.app.recycler.holder.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.databinding.ItemEditWidgetDashboardBinding
import fitness.online.app.databinding.ItemEditWidgetGroupBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.dashboard.EditWidgetDashboardItem
import fitness.online.app.recycler.item.dashboard.EditWidgetGroupItem

/**
 * A widget of the dashboard editor: a tap on the row or on its check reports to the item's
 * listener, and a long press starts moving it.
 */
class EditWidgetDashboardHolder(private val binding: ItemEditWidgetDashboardBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        binding.root.setOnClickListener { (item as? EditWidgetDashboardItem)?.let { it.listener.onItemClicked(it) } }
        binding.checkBox.setOnClickListener {
            (item as? EditWidgetDashboardItem)?.let { it.listener.onCheckedChanged(it, !it.data.isChecked) }
        }
        binding.root.setOnLongClickListener {
            (item as? EditWidgetDashboardItem)?.dispatchOnStartDrag(this)
            true
        }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val data = (item as EditWidgetDashboardItem).data
        binding.tvTitle.text = data.overrideName ?: binding.root.context.getString(data.widgetType.nameResId)
        binding.checkBox.isChecked = data.isChecked
    }
}

/** The title of a group of the dashboard editor's widgets. */
class EditWidgetGroupHolder(private val binding: ItemEditWidgetGroupBinding) : UniversalAdapter.ItemHolder(binding.root) {
    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        binding.tvTitle.setText((item as EditWidgetGroupItem).data.group.nameResId)
    }
}
