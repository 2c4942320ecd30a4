package fitness.online.app.recycler.decoration

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Top offset of a row from its neighbourhood: the row before it (null for the first), the row
 * itself and whether it is the last one. Null means no offset.
 */
fun interface AdapterTopOffsetRuleCallback {
    fun getTopOffset(beforeItem: AdapterDelegateItem?, targetItem: AdapterDelegateItem, isLastItem: Boolean): Int?
}

/**
 * Adds a top-offset decoration driven by [rule]; the list's adapter must be an [AdapterWithDiff]
 * already set on this view.
 */
fun RecyclerView.addTopOffsetDecorationRule(rule: AdapterTopOffsetRuleCallback) {
    val adapter = adapter as AdapterWithDiff
    addItemDecoration(adapter.createItemsOffsetDecoration(AdapterGetTopOffsetCallback { item, position ->
        rule.getTopOffset(adapter.getItemAtPosition(position - 1), item, position == adapter.itemCount - 1) ?: 0
    }))
}
