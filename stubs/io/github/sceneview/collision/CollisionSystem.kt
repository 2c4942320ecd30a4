// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.collision

import android.view.MotionEvent
import io.github.sceneview.node.ModelNode
import io.github.sceneview.node.Node
import io.github.sceneview.utils.worldToScreen
import com.google.android.filament.View
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4

/** A node hit by a touch. */
class HitResult(val node: Node)

/**
 * Hit tests of the scene's nodes against a touch: a visible, hittable model node is hit when the
 * touch falls inside the screen rectangle of its projected bounding box.
 */
class CollisionSystem(private val view: View, private val nodes: () -> List<Node>) {

    fun hitTest(motionEvent: MotionEvent): List<HitResult> = hitTest(motionEvent.x, motionEvent.y)

    fun hitTest(x: Float, y: Float): List<HitResult> =
        nodes().filterIsInstance<ModelNode>()
            .filter { it.isVisible && it.isHittable && contains(it, x, y) }
            .map { HitResult(it) }

    private fun contains(node: ModelNode, x: Float, y: Float): Boolean {
        val (min, max) = node.boundingBox
        if (min == max) return false
        val world = node.worldTransform
        val corners = (0 until 8).map { i ->
            val local = Float4(
                if (i and 1 == 0) min.x else max.x,
                if (i and 2 == 0) min.y else max.y,
                if (i and 4 == 0) min.z else max.z,
                1f,
            )
            (world * local).let { view.worldToScreen(Float3(it.x, it.y, it.z)) }
        }
        return x >= corners.minOf { it.x } && x <= corners.maxOf { it.x } &&
            y >= corners.minOf { it.y } && y <= corners.maxOf { it.y }
    }
}
