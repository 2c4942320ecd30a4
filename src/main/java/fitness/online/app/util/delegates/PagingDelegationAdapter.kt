package fitness.online.app.util.delegates

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * The diff of each new list runs on the main thread: Paging swaps in the new list before it
 * dispatches that diff, and a list that comes while a diff runs elsewhere cancels it, so the
 * observers (a ConcatAdapter's row counts) would miss its changes for good.
 *
 * Each paged item is wrapped in a one-element list at index 0, so delegates only ever see that
 * single item and never its neighbours.
 */
open class PagingDelegationAdapter<T : Any>(
	diffCallback: DiffUtil.ItemCallback<T>,
	vararg delegates: AdapterDelegate<List<T>>,
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback, Dispatchers.Main, Dispatchers.Main) {

	val delegatesManager = AdapterDelegatesManager<List<T>>()

	init {
		for (delegate in delegates) {
			delegatesManager.addDelegate(delegate)
		}
	}

	override fun getItemViewType(position: Int): Int {
		// getItem returns null for placeholders not yet loaded; such positions need a fallback
		// delegate, otherwise this throws.
		val item = if (position < itemCount) getItem(position) else null

		return if (item == null) {
			val fallback = delegatesManager.fallbackDelegate
				?: throw IllegalArgumentException("Expected fallback delegate for $position $itemCount")
			// View type registered for the fallback delegate
			// -1 when a fallback is set but was never registered with a view type.
			delegatesManager.getViewType(fallback)
		} else {
			delegatesManager.getItemViewType(listOf(item), 0)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item =
			if (position < itemCount) getItem(position) else null

		// Placeholders are not bound; they get bound once the item loads and the position is
		// rebound.
		item?.let {
			delegatesManager.onBindViewHolder(listOf(it), 0, holder)
		}
	}

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int,
		payloads: MutableList<Any>,
	) {
		val item =
			if (position < itemCount) getItem(position) else null

		item?.let {
			delegatesManager.onBindViewHolder(listOf(it), 0, holder, payloads)
		}
	}

	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		delegatesManager.onViewAttachedToWindow(holder)
	}

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		delegatesManager.onViewDetachedFromWindow(holder)
	}

	override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
		return delegatesManager.onFailedToRecycleView(holder)
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		delegatesManager.onViewRecycled(holder)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return delegatesManager.onCreateViewHolder(parent, viewType)
	}

}
