/*
 * Reads an adapter's current items as typed lists. Any adapter that is not of the expected class
 * yields an empty list instead of an error, so callers need no type check of their own.
 */
package fitness.online.app.util.extensions

import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun RecyclerView.Adapter<*>.getDelegateItems(): List<AdapterDelegateItem> {
    return if (this is AdapterWithDiff) {
        items
    } else {
        emptyList()
    }
}

val RecyclerView.Adapter<*>.items: List<BaseItem<*>>
    get() = if (this is UniversalAdapter) {
        items as List<BaseItem<*>>
    } else {
        emptyList()
    }
