/*
 * Wraps a delegation adapter whose list is replaced through an async differ, which compares items
 * with DiffByIdAndEqualsCallback by default. Items are read by position for stable ids and for
 * offset decorations, which receive this adapter as their item provider. Errors in binding or id
 * lookup are logged with the registered delegates and then rethrown, so the crash still happens
 * but carries context.
 */
package fitness.online.app.util.delegates

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import fitness.online.app.recycler.decoration.AdapterGetTopOffsetCallback
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.recycler.decoration.AdapterWithDiffItemDecoration
import fitness.online.app.recycler.decoration.DefaultAdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import timber.log.Timber

/**
 * @param delegates array of adapter delegates
 */
class AdapterWithDiff(
    delegates: Array<AdapterDelegate<List<AdapterDelegateItem>>>,
    diffUtilCallback: DiffUtil.ItemCallback<AdapterDelegateItem> = DiffByIdAndEqualsCallback(),
    fallbackDelegate: AdapterDelegate<List<AdapterDelegateItem>>? = null,
    hasStableIds: Boolean = false,
) : AsyncListDifferDelegationAdapter<AdapterDelegateItem>(diffUtilCallback, *delegates),
    AdapterDelegateItemProvider {

    /**
     * Takes the delegates one by one, with the default diff callback and no fallback.
     */
    constructor(vararg adapterDelegates: AdapterDelegate<List<AdapterDelegateItem>>) : this(arrayOf(*adapterDelegates))

    /**
     * Runs after each list the differ commits; when null, nothing is notified.
     */
    var itemsUpdatedCallback: (() -> Unit)? = null

    init {
        // A null argument leaves the manager's own fallback untouched.
        fallbackDelegate?.let { delegatesManager.fallbackDelegate = it }
        differ.apply {
            // Notify the callback whenever the differ publishes a new list
            addListListener { _, _ -> itemsUpdatedCallback?.invoke() }
        }
        // This is set here, before any RecyclerView observes the adapter, because RecyclerView
        // rejects this change once observers are registered.
        setHasStableIds(hasStableIds)
    }

    fun createItemsOffsetDecoration(getTopOffsetCallback: AdapterGetTopOffsetCallback): RecyclerView.ItemDecoration {
        return AdapterWithDiffItemDecoration(this, getTopOffsetCallback)
    }

    fun createItemsOffsetDecoration(rules: List<AdapterOffsetRule>): RecyclerView.ItemDecoration {
        return createItemsOffsetDecoration(*rules.toTypedArray())
    }

    fun createItemsOffsetDecoration(vararg rules: AdapterOffsetRule): RecyclerView.ItemDecoration {
        // The rule receives this adapter as its item provider before the decoration uses it, and
        // is then passed on as the top offset callback.
        return createItemsOffsetDecoration(DefaultAdapterOffsetRule(*rules).also { it.itemProvider = this })
    }

    override fun getItemAtPosition(position: Int): AdapterDelegateItem? {
        // A position out of range gives null instead of throwing.
        return items.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        try {
            val item = getItemAtPosition(position)
            // A Long id is returned as is and an Int id is widened, so 42 becomes 42L; any other
            // id, or a null one, logs a warning and takes the base id.
            return (item?.id as? Long)?.also { return it }
                ?: (item?.id as? Int)?.toLong()?.also { return it }
                ?: run {
                    Timber.w("$item with hasStableIds=${hasStableIds()}, but item id is null or not a Long type")
                    super.getItemId(position)
                }
        } catch (e: Throwable) {
            // Logs the position and the current item count with delegate details, then rethrows so
            // callers see the same failure.
            DelegateDebugUtils.logDelegateError(
                e,
                delegatesManager,
                "getItemId(position=$position, itemsCount=${itemCount})"
            )
            throw e
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<*>
    ) {
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: Throwable) {
            DelegateDebugUtils.logDelegateError(
                e,
                delegatesManager,
                "onBindViewHolder(position=$position, payloads=$payloads, holder=${holder::class.simpleName})"
            )
            throw e
        }
    }
}
