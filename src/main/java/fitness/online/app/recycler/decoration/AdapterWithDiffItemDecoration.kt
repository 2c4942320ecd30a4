/*
 * Sets the top space of each laid-out row from its list item. The row's adapter position picks the
 * item, and the callback turns the item and that position into pixels.
 */
package fitness.online.app.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.util.delegates.AdapterDelegateItemProvider

/**
 * Puts the space [getTopOffsetCallback] gives above each item of [adapter].
 */
class AdapterWithDiffItemDecoration(
    private val adapter: AdapterDelegateItemProvider,
    private val getTopOffsetCallback: AdapterGetTopOffsetCallback,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position, so it gets no
        // top space from this decoration.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItemAtPosition(position) ?: return
        outRect.top = getTopOffsetCallback.getTopOffset(item, position)
    }
}
