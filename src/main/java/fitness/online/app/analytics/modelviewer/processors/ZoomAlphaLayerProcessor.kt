package fitness.online.app.analytics.modelviewer.processors

import dev.romainguy.kotlin.math.Float3
import fitness.online.app.analytics.modelviewer.model.PersonNode
import io.github.sceneview.SceneView
import io.github.sceneview.node.CameraNode

/**
 * lastZoom and currentZoom both start at 1.0, and zoomAlpha at 0.0.
 */
class ZoomAlphaLayerProcessor(
    sceneView: SceneView,
    private val personNode: PersonNode,
    private val initialCameraDistance: Float
) {
    private val cameraNode = sceneView.cameraNode
    private var zoomAlpha = 0.0f
    private var lastZoom = 1.0f
    private var currentZoom = 1.0f
    private val personOffset = Float3(0.0f, 0.0f, 0.0f)
    
    companion object {
    }
}
