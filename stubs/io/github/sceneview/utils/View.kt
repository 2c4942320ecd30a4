// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.utils

import com.google.android.filament.View
import dev.romainguy.kotlin.math.Float2
import dev.romainguy.kotlin.math.Float3

/**
 * The view position (pixels from the top left of the viewport) of a world point, projected by the
 * view's camera; NaN without a camera or viewport.
 */
fun View.worldToScreen(worldPosition: Float3): Float2 {
    val camera = camera ?: return Float2(Float.NaN, Float.NaN)
    val width = viewport.width
    val height = viewport.height
    if (width <= 0 || height <= 0) return Float2(Float.NaN, Float.NaN)
    val ndc = camera.projectToNdc(worldPosition.x.toDouble(), worldPosition.y.toDouble(), worldPosition.z.toDouble())
    return Float2(
        ((ndc[0] + 1.0) / 2.0 * width).toFloat(),
        ((1.0 - ndc[1]) / 2.0 * height).toFloat(),
    )
}
