/*
 * Groups a scene's camera node with a person node, a base distance, the world origin as target
 * point, and mutable alpha and distance values for an inner and an outer layer.
 */
package fitness.online.app.analytics.modelviewer.processors

import dev.romainguy.kotlin.math.Float3
import fitness.online.app.analytics.modelviewer.model.PersonNode
import io.github.sceneview.SceneView
import io.github.sceneview.node.CameraNode

/**
 * lastDistance and innerLayerAlpha both start at 1.0, and outerLayerAlpha at 0.0.
 */
class ZoomAlphaLayerProcessor(
    sceneView: SceneView,
    val personNode: PersonNode,
    val baseDistance: Float
) {
    /**
     * The reference is captured once at construction.
     */
    val cameraNode = sceneView.cameraNode
    var outerLayerAlpha = 0.0f
    var lastDistance = 1.0f
    var innerLayerAlpha = 1.0f
    val targetPosition = Float3(0.0f, 0.0f, 0.0f)
    
    companion object {
    }
}
