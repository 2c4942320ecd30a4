package fitness.online.app.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.recycler.adapter.UniversalAdapter

/**
 * Space below the rows of a [UniversalAdapter]: the first rule that applies to a row and the one
 * after it gives the offset; none applying leaves no space.
 */
class UniversalItemsDividerDecoration(
    private val adapter: UniversalAdapter?,
    private val rules: List<SameTypeItemsOffset>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(position) ?: return
        val next = adapter.items.getOrNull(position + 1)
        outRect.bottom = rules.firstNotNullOfOrNull { it.getBottomOffset(item, next) } ?: 0
    }
}
