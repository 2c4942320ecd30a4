package fitness.online.app.recycler.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.holder.UniversalHolders

/**
 * Adapter over a plain list of [BaseItem]s. While the list is empty, [emptyItem] (when set) is the
 * only row. [replace] swaps the list without notifying; [update] then redraws it, and
 * [replaceData] / [replaceItems] do both at once. Each row is drawn by the holder
 * [UniversalHolders] gives its item's class.
 *
 * @param flags kept for the callers that pass it; every caller passes 0.
 */
open class UniversalAdapter(
    items: List<BaseItem<*>>,
    val flags: Int
) : RecyclerView.Adapter<UniversalAdapter.ItemHolder>() {

    private val itemList: MutableList<BaseItem<*>> = ArrayList(items)

    /** The rows currently held, without the empty item. */
    val items: List<BaseItem<*>>
        get() = itemList

    /** Shown as the single row while there are no items. */
    var emptyItem: BaseItem<*>? = null
        set(value) {
            field = value
            if (itemList.isEmpty()) notifyDataSetChanged()
        }

    /**
     * Takes a copy of [data], so later changes to the caller's list do not reach the adapter.
     * Nothing is redrawn until [update].
     */
    @Suppress("UNUSED_PARAMETER")
    fun replace(data: List<BaseItem<*>>, animate: Boolean) {
        itemList.clear()
        itemList.addAll(data)
    }

    fun update() {
        notifyDataSetChanged()
    }

    fun replaceData(data: List<BaseItem<*>>, animate: Boolean) {
        replace(data, animate)
        update()
    }

    fun replaceItems(data: List<BaseItem<*>>, animate: Boolean) {
        replaceData(data, animate)
    }

    /** The item at [position], the empty item when the list is empty, or null when out of range. */
    fun getItem(position: Int): BaseItem<*>? =
        if (itemList.isEmpty()) emptyItem.takeIf { position == 0 } else itemList.getOrNull(position)

    override fun getItemCount(): Int =
        if (itemList.isEmpty()) (if (emptyItem != null) 1 else 0) else itemList.size

    override fun getItemViewType(position: Int): Int = UniversalHolders.viewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        UniversalHolders.create(parent, viewType)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        holder.item = item
        if (item != null) holder.bind(item)
    }

    /** Holds the row's item; the item itself carries only its data. */
    open class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: BaseItem<*>? = null

        /** Shows [item] in the row; a plain holder only keeps it. */
        open fun bind(item: BaseItem<*>) {
            this.item = item
        }
    }
}
