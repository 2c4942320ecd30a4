/*
 * Supplies inputs for a text context menu toolbar, with step choosing which one. Steps 0 and 1
 * each run a block through observeReads on the provider's e, together with a change callback, and
 * then return the value the block left in a Ref: the menu data for step 0 and a Rect for step 1.
 * The block for step 1 is this class with step 2, which computes the content bounds and moves them
 * into root coordinates.
 */
package textmenu

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInRoot
import app.action2.FragmentTaskRunner
import app.util.paging.ActionThunk
import kotlin.jvm.internal.Ref

class ContextMenuSupplier(
    val toolbarProvider: AndroidTextContextMenuToolbarProvider,
    val dataProvider: TextContextMenuDataProvider,
    val step: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (step) {
        0 -> {
            val onDataChanged = toolbarProvider.f
            val dataBlock = ActionThunk(dataProvider, 4)
            val ref = Ref.ObjectRef<Any?>()
            // The runner stores the block's result in ref while reads are observed.
            toolbarProvider.e.observeReads("dataBuilder", onDataChanged, FragmentTaskRunner(20, ref, dataBlock))
            // If the block never stored a value, the empty Ref is reported as an uninitialized
            // lateinit result instead of returning null.
            val result = ref.element
                ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            result as TextContextMenuData
        }
        1 -> {
            val onPositionChanged = toolbarProvider.g
            // Reusing this class with step 2 makes the bounds calculation the block that runs
            // under observation.
            val boundsBlock = ContextMenuSupplier(toolbarProvider, dataProvider, 2)
            val ref = Ref.ObjectRef<Any?>()
            toolbarProvider.e.observeReads("positioner", onPositionChanged, FragmentTaskRunner(20, ref, boundsBlock))
            val result = ref.element
                ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            result as Rect
        }
        else -> {
            // Bounds start in the source layout's own space, and translating by its root position
            // moves them into root space: bounds at (10,5) in a layout placed at (100,200) become
            // (110,205).
            val sourceLayoutCoordinates = toolbarProvider.c.invoke()
            dataProvider.contentBounds(sourceLayoutCoordinates)
                .translate(sourceLayoutCoordinates.positionInRoot())
        }
    }
}
