package fitness.online.app.recycler.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Drag to reorder for a delegate list: [onMove] is told each step from one position to another,
 * and the rows hear in [dragEvents] when a drag starts and ends.
 */
class SwipeTouchAdapterDelegateCallback(
    private val onMove: (from: Int, to: Int) -> Boolean,
) : ItemTouchHelper.Callback() {

    private val events = MutableSharedFlow<SwipeTouchEvent>(extraBufferCapacity = 1)

    val dragEvents: SharedFlow<SwipeTouchEvent> = events

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /** Drags start from the row's handle, not from a long press anywhere. */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) events.tryEmit(SwipeTouchEvent.DragStarted)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        events.tryEmit(SwipeTouchEvent.DragEnded)
    }
}
