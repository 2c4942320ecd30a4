// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import com.google.android.filament.Engine
import com.google.android.filament.Filament
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.Skybox
import com.google.android.filament.View
import com.google.android.filament.Viewport
import com.google.android.filament.android.UiHelper
import io.github.sceneview.collision.CollisionSystem
import io.github.sceneview.gesture.CameraGestureDetector
import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.LightNode
import io.github.sceneview.node.Node

/**
 * A 3D scene on a surface view that renders nothing: it keeps its nodes, camera, light, skybox and
 * renderer options. A frame ([onFrame]) runs once after each change that would redraw the scene
 * (attach, resize, nodes added or removed, a touch moving the camera); touches go to the camera
 * manipulator (one finger grabs, two pinch), whose transform the camera takes.
 */
open class SceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    engine: Engine? = null,
    view: View? = null,
    isOpaque: Boolean = true,
    cameraManipulator: CameraGestureDetector.CameraManipulator? = null,
    lifecycle: Lifecycle? = null,
) : SurfaceView(context, attrs) {

    val engine: Engine = engine ?: Engine.Builder().build()
    val view: View = view ?: this.engine.createView()
    val renderer: Renderer = this.engine.createRenderer()
    val scene: Scene = this.engine.createScene()
    val uiHelper: UiHelper = UiHelper()
    val cameraNode: CameraNode = CameraNode(this.engine)
    var mainLightNode: LightNode? = null
    var cameraManipulator: CameraGestureDetector.CameraManipulator? = cameraManipulator
        set(value) {
            field = value
            value?.setViewport(width, height)
        }

    var skybox: Skybox?
        get() = scene.skybox
        set(value) {
            scene.skybox = value
        }

    /** Runs on each frame with its time in nanoseconds. */
    var onFrame: ((frameTimeNanos: Long) -> Unit)? = null

    val childNodes: List<Node> get() = nodes
    private val nodes = mutableListOf<Node>()
    val collisionSystem = CollisionSystem(this.view) { nodes }

    private var lastSeparation = 0f
    private var framePending = false
    private val frameRunnable = Runnable {
        framePending = false
        onFrame?.invoke(System.nanoTime())
    }

    init {
        this.view.scene = scene
        this.view.camera = cameraNode.camera
        cameraNode.view = this.view
    }

    fun addChildNode(node: Node) {
        if (node !in nodes) nodes += node
        setCollisionSystem(node, collisionSystem)
        requestFrame()
    }

    fun removeChildNode(node: Node) {
        if (nodes.remove(node)) setCollisionSystem(node, null)
        requestFrame()
    }

    private fun setCollisionSystem(node: Node, system: CollisionSystem?) {
        node.collisionSystem = system
        node.childNodes.forEach { setCollisionSystem(it, system) }
    }

    open fun onResized(width: Int, height: Int) {
        view.viewport = Viewport(0, 0, width, height)
        cameraNode.camera.setProjection(
            28.0, width.toDouble() / height.coerceAtLeast(1), 0.05, 1000.0,
            com.google.android.filament.Camera.Fov.VERTICAL,
        )
        cameraManipulator?.setViewport(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onResized(w, h)
        requestFrame()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFrame()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frameRunnable)
        framePending = false
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val manipulator = cameraManipulator ?: return super.onTouchEvent(event)
        val separation = if (event.pointerCount >= 2) {
            kotlin.math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
        } else 0f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> manipulator.grabBegin(event.x.toInt(), event.y.toInt(), false)
            MotionEvent.ACTION_POINTER_DOWN -> {
                manipulator.grabEnd()
                manipulator.scrollBegin(event.x.toInt(), event.y.toInt(), separation)
                lastSeparation = separation
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2) {
                manipulator.scrollUpdate(event.x.toInt(), event.y.toInt(), lastSeparation, separation)
                lastSeparation = separation
            } else {
                manipulator.grabUpdate(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_POINTER_UP -> manipulator.scrollEnd()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> manipulator.grabEnd()
        }
        cameraNode.transform = manipulator.transform
        requestFrame()
        return true
    }

    /** Drops the nodes and the light; the shared engine and view stay with their owner. */
    open fun destroy() {
        nodes.toList().forEach { removeChildNode(it) }
        mainLightNode = null
        onFrame = null
        removeCallbacks(frameRunnable)
        engine.destroyRenderer(renderer)
        engine.destroyScene(scene)
    }

    private fun requestFrame() {
        if (!framePending) {
            framePending = true
            post(frameRunnable)
        }
    }

    companion object {
        /** Loads the renderer's native side; here there is none. */
        fun initialize() {
            Filament.init()
        }
    }
}
