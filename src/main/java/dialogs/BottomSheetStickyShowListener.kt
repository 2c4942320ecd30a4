/*
 * On dialog show, adjusts a bottom sheet. A bottom-sticky view factory makes the container fill
 * its parent and expands the sheet, while modal mode blocks cancelling, outside touches, dragging
 * and hiding.
 */
package dialogs

import android.content.DialogInterface
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fitness.online.app.util.bottomSheet.BottomSheetHelper

class BottomSheetStickyShowListener(
  private val viewFactory: BottomSheetHelper.BottomSheetViewFactory<*>,
  private val container: ViewGroup,
  private val dialog: BottomSheetDialog,
  private val modal: Boolean
) : DialogInterface.OnShowListener {

  override fun onShow(di: DialogInterface) {
    if (viewFactory is BottomSheetHelper.BottomSheetBottomStickyViewFactory<*>) {
      // The params are reassigned, not just mutated, so the view picks up the new height.
      container.layoutParams = container.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
      dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // This check is independent of the sticky one, so both can apply.
    if (modal) {
      dialog.setCancelable(false)
      dialog.setCanceledOnTouchOutside(false)
      dialog.behavior.isDraggable = false
      dialog.behavior.isHideable = false
    }
  }
}
