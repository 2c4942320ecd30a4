package fitness.online.app.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R

/**
 * Leaves room under the last item of [adapter] so that a floating action button over the list
 * does not cover it.
 */
class FabBoundsDecoration(
    private val adapter: RecyclerView.Adapter<*>,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == adapter.itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.fab_bounds_bottom_offset)
        }
    }
}
