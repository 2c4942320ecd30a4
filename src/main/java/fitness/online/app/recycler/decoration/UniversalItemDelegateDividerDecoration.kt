package fitness.online.app.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.util.delegates.AdapterDelegateItemProvider

/**
 * Spaces items of [adapter] by the first of [genericOffsets] that applies to an item and the one
 * after it.
 */
class UniversalItemDelegateDividerDecoration(
    private val adapter: AdapterDelegateItemProvider,
    private val genericOffsets: List<ItemDelegateOffsetRule>,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItemAtPosition(position) ?: return
        val nextItem = adapter.getItemAtPosition(position + 1)
        genericOffsets.firstNotNullOfOrNull { it.getBottomOffset(item, nextItem) }?.let {
            outRect.bottom = it
        }
    }
}
