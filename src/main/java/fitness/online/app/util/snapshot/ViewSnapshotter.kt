package fitness.online.app.util.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.createBitmap
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.media.ImageHelper
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Captures a bitmap snapshot of a target view, including 3D model views.
 *
 * Draws the target view with [View.draw] and then, in a second pass, draws the snapshot
 * of every [FitnessModelView] found inside it on top.
 *
 * Example usage:
 * ```
 * val snapshotter = ViewSnapshotter()
 * snapshotter.bindTargetView(myComposeView)
 * val result = snapshotter.capture(maxSizePx = 1024)
 * ```
 */
class ViewSnapshotter {

    private var targetView: View? = null
    private var capturing = false

    /** Background color to fill area behind the view before drawing. */
    var backgroundColor: Int? = null

    fun bindTargetView(view: View) {
        targetView = view
    }

    suspend fun capture(maxSizePx: Int): Result<Bitmap> {
        // This check runs before coRunCatching, so a bad size throws to the caller instead of
        // returning a failed Result.
        require(maxSizePx > 0) { "maxSizePx must be greater than 0" }

        var started = false
        return coRunCatching {
            if (capturing) error("Capture already in progress")
            val actualTargetView = checkNotNull(targetView) { "Target view not bound" }

            capturing = true
            started = true

            // A null result means the view had no size yet. One retry follows after 300 ms, and a
            // second null becomes a failure.
            captureViewBitmap(actualTargetView, maxSizePx) ?: run {
                Timber.w("Model snapshot failed, retrying after delay...")
                delay(300)
                requireNotNull(captureViewBitmap(actualTargetView, maxSizePx)) {
                    "Failed to capture bitmap from target view on retry"
                }
            }
        }.also {
            // Runs on both success and failure, so a flag set by this call is cleared after the block.
            if (started) capturing = false
        }
    }

    private suspend fun captureViewBitmap(view: View, maxSizePx: Int): Bitmap? {
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) return null

        val modelViews = findModelViews(view)

        // 1. Initial composite pass: draw the entire view hierarchy
        val composedBitmap = createBitmap(width, height)
        val canvas = Canvas(composedBitmap)
        backgroundColor?.let { canvas.drawColor(it) }
        // The full hierarchy is drawn first, and the model snapshots are then painted over their
        // own areas.
        view.draw(canvas)

        // 2. Special pass: for each 3D model, wait for capture and overlay on top
        modelViews.forEach { glView ->
            val glBitmap = glView.getSnapshot()
            val glPos = IntArray(2)
            glView.getLocationInWindow(glPos)
            val viewPos = IntArray(2)
            // Window coordinates of both views give the model's offset inside the captured view.
            view.getLocationInWindow(viewPos)

            val relativeX = (glPos[0] - viewPos[0]).toFloat()
            val relativeY = (glPos[1] - viewPos[1]).toFloat()

            if (glBitmap != null) {
                canvas.drawBitmap(glBitmap, relativeX, relativeY, null)
                // Release the snapshot as soon as it has been drawn
                glBitmap.recycle()
            }
        }

        return ImageHelper.scaleIfNeeded(composedBitmap, maxSizePx)
    }

    companion object {
        /**
         * Depth-first and includes the view itself, so model views nested at any level are found
         * in draw order.
         */
        private fun findModelViews(view: View): ArrayList<FitnessModelView> {
            val list = ArrayList<FitnessModelView>()
            if (view is FitnessModelView) {
                list.add(view)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    list.addAll(findModelViews(view.getChildAt(i)))
                }
            }
            return list
        }
    }
}
