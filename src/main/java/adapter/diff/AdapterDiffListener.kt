/*
 * Calls the adapter's items-updated callback each time the differ's current list changes, and does
 * nothing when that callback is null.
 */
package adapter.diff

import androidx.recyclerview.widget.AsyncListDiffer
import fitness.online.app.util.delegates.AdapterWithDiff

class AdapterDiffListener(
    val adapter: AdapterWithDiff,
) : AsyncListDiffer.ListListener<Any?> {
    override fun onCurrentListChanged(previousList: MutableList<Any?>, currentList: MutableList<Any?>) {
        adapter.itemsUpdatedCallback?.invoke()
    }
}
