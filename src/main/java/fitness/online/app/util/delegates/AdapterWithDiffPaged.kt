/*
 * Adds delegate error logging to a paged delegation adapter, and uses DiffByIdAndEqualsCallback
 * when no diff callback is given. Both bind overloads run the base binding inside a try block. On
 * failure they log the position, the payloads where present and the holder's class, then rethrow
 * the error unchanged.
 */
package fitness.online.app.util.delegates

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class AdapterWithDiffPaged(
    delegates: Array<AdapterDelegate<List<AdapterDelegateItem>>>,
    diffUtilCallback: DiffUtil.ItemCallback<AdapterDelegateItem> = DiffByIdAndEqualsCallback(),
    fallbackDelegate: AdapterDelegate<List<AdapterDelegateItem>>? = null,
) : PagingDelegationAdapter<AdapterDelegateItem>(diffUtilCallback, *delegates) {
    init {
        // The fallback is set on the delegates manager only when it is non-null.
        fallbackDelegate?.let { delegatesManager.fallbackDelegate = it }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        try {
            super.onBindViewHolder(holder, position)
        } catch (e: Throwable) {
            DelegateDebugUtils.logDelegateError(
                e,
                delegatesManager,
                "onBindViewHolder(position=$position, holder=${holder::class.simpleName})"
            )
            throw e
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload binds are wrapped too, so partial updates get the same error context as full
        // binds.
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
