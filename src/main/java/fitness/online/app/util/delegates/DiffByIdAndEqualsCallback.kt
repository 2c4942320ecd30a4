/*
 * Decides for DiffUtil whether two list items are the same entry, whether they have the same
 * contents, and what payload describes a change.
 */
package fitness.online.app.util.delegates

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import timber.log.Timber

internal class DiffByIdAndEqualsCallback : DiffUtil.ItemCallback<AdapterDelegateItem>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: AdapterDelegateItem,
        newItem: AdapterDelegateItem,
    ): Boolean {
        val oldClazz = oldItem::class
        val newClazz = newItem::class
        // For a non-data class, equality falls back to identity unless equals is overridden, so
        // every new instance would count as changed; here it only logs a warning.
        if (!oldClazz.isData || !newClazz.isData) {
            Timber.w("AdapterWithDiff expects items to be data classes for equals classes = (${oldClazz.simpleName}, ${newClazz.simpleName})")
        }
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: AdapterDelegateItem,
        newItem: AdapterDelegateItem,
    ): Boolean {
        // Items of different classes never match, even when their ids are equal.
        if (oldItem::class != newItem::class) return false
        return oldItem === newItem || oldItem.id == newItem.id
    }

    override fun getChangePayload(
        oldItem: AdapterDelegateItem,
        newItem: AdapterDelegateItem,
    ): Any? {
        // Null means no payload, so the row is rebound in full.
        return if (oldItem::class != newItem::class) null
        else oldItem.getChangePayload(newItem)
    }
}
