/*
 * Moves transferableView into a fullscreen dialog and back. FullscreenOpener fills dialog,
 * parentView and originalLayoutParams and reports true to listener; exit puts the view back under
 * parentView with its old params, dismisses the dialog and reports false. fadeOutPending stays
 * true from opening until a fade-out starts, so toggle and the dialog's back handler start at most
 * one fade-out, and that fade-out then calls exit.
 */
package fitness.online.app.analytics.modelviewer.fullscreen

import android.content.Context
import fitness.online.app.analytics.modelviewer.viewmanager.ButtonMarginManager
import fitness.online.app.analytics.modelviewer.viewmanager.ViewFadeAnimations

/**
 * Manages fullscreen mode for the model viewer.
 */
class FullscreenManager(
    val context: Context,
    val transferableView: android.view.ViewGroup,
    val buttonMarginManager: ButtonMarginManager,
    val viewFadeAnimations: ViewFadeAnimations,
) {
    var dialog: FullscreenDialog? = null
    var parentView: android.view.ViewGroup? = null
    var originalLayoutParams: android.view.ViewGroup.LayoutParams? = null
    var fadeOutPending: Boolean = false
    var backgroundColor: Int = android.graphics.Color.WHITE
    var listener: ((Boolean) -> Unit)? = null

    /**
     * Opens the fullscreen dialog, or while it is open starts the fade-out that exits it, as the
     * back press does.
     */
    fun toggle() {
        if (fadeOutPending) {
            fadeOutPending = false
            viewFadeAnimations.animateViewsFadeOut(::exit)
        } else if (dialog == null) {
            fadeOutPending = true
            FullscreenOpener(this)()
        }
    }

    fun exit() {
        // Returns at once when no dialog is open, so a repeat call after the dialog is cleared
        // does nothing.
        dialog?.let { d ->
            val rootLayout = transferableView.parent as? android.view.ViewGroup
            rootLayout?.removeView(transferableView)
            parentView?.addView(transferableView, originalLayoutParams)
            d.dismiss()
            this.dialog = null
            fadeOutPending = false
            listener?.invoke(false)
        }
    }
}
