/*
 * When a bottom sheet dialog is shown, its behavior is set to full width and full peek height, and
 * the collapsed state is skipped. The sheet view, behavior and dialog are then passed to the
 * fragment.
 */
package dialogs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fitness.online.app.R
import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment

/**
 * Поведение боттомшита.
 */
class BottomSheetShowListener(private val dialog: BottomSheetDialog, private val fragment: BaseBottomSheetDialogFragment) :
  DialogInterface.OnShowListener {

  override fun onShow(di: DialogInterface) {

    // If the dialog has no design_bottom_sheet view, the cast throws.
    val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
    val behavior = BottomSheetBehavior.from(bottomSheet)

    behavior.maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
    behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
    behavior.skipCollapsed = true

    // The fragment runs after these defaults, so it can override them.
    fragment.onShowBottomSheet(bottomSheet, behavior, dialog)
  }
}
