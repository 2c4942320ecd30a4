/*
 * Turns share editor callbacks into view model actions, chosen by kind. Kind 0 reads the chosen
 * app's package name from an Intent, 1 forwards a rotation angle, and any other kind handles a
 * boolean change flag.
 */
package app.share

import android.content.Intent
import fitness.online.app.activity.prileTec.share.editor.Action
import fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment
import fitness.online.app.util.extensions.getChosenComponentPackageNameOrNull

class ShareEditorCallback(val fragment: ShareEditorFragment, val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (kind) {
      0 -> {
        val intent = p1 as Intent
        fragment.viewModel.dispatchAction(
          Action.ShareAppChosen(
            intent.getChosenComponentPackageNameOrNull()
          )
        )
      }
      1 -> {
        val value = p1 as Float
        fragment.viewModel.dispatchAction(Action.UpdatedRotationAngle(value))
      }
      else -> {
        val changed = p1 as Boolean
        // A false flag is dropped, so ChangedImagePosition is dispatched only when the flag is
        // true.
        if (changed) {
          fragment.viewModel.dispatchAction(Action.ChangedImagePosition)
        }
      }
    }
  }
}
