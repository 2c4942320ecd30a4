package fitness.online.app.recycler.holder.service

import fitness.online.app.databinding.ItemEditServiceBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.service.EditServiceItem
import com.trimf.recycler.item.BaseItem

/**
 * A service on the prices screen: its name and price; a tap edits it, the switch turns it on or
 * off (both through its item's listener).
 */
class EditServiceHolder(private val binding: ItemEditServiceBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        binding.root.setOnClickListener { (item as? EditServiceItem)?.let { it.listener.edit(it) } }
        binding.swEnabled.setOnClickListener { (item as? EditServiceItem)?.let { it.listener.setEnabled(it, binding.swEnabled.isChecked) } }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val editItem = item as EditServiceItem
        val service = editItem.data
        binding.tvName.text = service.serviceName
        binding.tvPrice.text = listOfNotNull(service.price, service.currency).joinToString(" ")
        binding.swEnabled.isChecked = editItem.enabled
        binding.swEnabled.isEnabled = !editItem.loading
    }
}
