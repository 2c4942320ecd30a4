package fitness.online.app.util.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.graphics.withSave
import fitness.online.app.analytics.modelviewer.FitnessModelView

/**
 * Utility for capturing a screenshot of [modelView] together with its [overlayViews],
 * all of which are laid out inside a common [rootView] container.
 *
 * The snapshot starts at the top of [rootView] and reaches down to the lowest bottom edge
 * of the model bitmap and the [overlayViews]. Horizontal bounds always span the full
 * [rootView] width, so overlays are never clipped when they are wider than the model.
 */
object MuscleModelSnapshotter {

    /**
     * Both positions come from getLocationInWindow, so their difference is the view's offset
     * inside the root. For example, a root at (0, 100) and a view at (16, 340) give (16, 240).
     */
    private fun View.locationInRoot(rootLoc: IntArray): IntArray =
        IntArray(2).also { getLocationInWindow(it) }.let { loc ->
            intArrayOf(
                loc[0] - rootLoc[0],
                loc[1] - rootLoc[1],
            )
        }

    fun capture(
        rootView: View,
        modelView: FitnessModelView,
        modelBitmap: Bitmap,
        overlayViews: List<View>,
    ): Bitmap {
        val rootLoc = IntArray(2).also { rootView.getLocationInWindow(it) }
        val modelLoc = IntArray(2).also { modelView.getLocationInWindow(it) }
        val modelLeft = (modelLoc[0] - rootLoc[0]).toFloat()
        val modelTop = (modelLoc[1] - rootLoc[1]).toFloat()

        // Throws NoSuchElementException when there are no overlay views
        val detectedBottom: Int = overlayViews.maxOf {
            val loc = it.locationInRoot(rootLoc)
            loc[1] + it.height
        }
        // The height covers whichever reaches lower. For example, an overlay bottom of 900 and a
        // model top of 200 plus a bitmap height of 600 (800) give 900.
        val bottom = maxOf(detectedBottom, modelLoc[1] - rootLoc[1] + modelBitmap.height)

        // Row 0 is the root's top edge, so anything placed above the root falls outside the
        // bitmap.
        val bitmap = Bitmap.createBitmap(
            rootView.width, bottom, Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)

        // The model is drawn first so overlays paint on top of it.
        canvas.drawBitmap(modelBitmap, modelLeft, modelTop, null)

        overlayViews.forEach { view ->
            val loc = view.locationInRoot(rootLoc)
            val left = loc[0].toFloat()
            val viewTop = loc[1].toFloat()

            // withSave restores the canvas after each overlay, so translations never add up
            // between views.
            canvas.withSave {
                translate(left, viewTop)
                view.draw(this)
            }
        }
        return bitmap
    }
}
