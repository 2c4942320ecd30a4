/*
 * Runnable that sets the viewer's loader overlay: operation 0 hides it, and any other value shows
 * it fully transparent.
 */
package imageviewer

import android.view.View
import fitness.online.app.imageviewer.GlideImageViewerView

class LoaderOverlayUpdater(
    val viewer: GlideImageViewerView,
    val operation: Int,
) : Runnable {
    override fun run() {
        when (operation) {
            0 -> viewer.loaderOverlay.visibility = View.GONE
            else -> {
                // Alpha is set before visibility, so the overlay is already transparent when it
                // appears.
                viewer.loaderOverlay.alpha = 0.0f
                viewer.loaderOverlay.visibility = View.VISIBLE
            }
        }
    }
}
