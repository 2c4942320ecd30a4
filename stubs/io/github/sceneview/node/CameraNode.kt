// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.node

import com.google.android.filament.Camera
import com.google.android.filament.Engine
import com.google.android.filament.View
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import io.github.sceneview.math.Transform

/**
 * The scene's camera node. Its transform is the camera's model matrix (looking down its -Z
 * axis); [camera] follows every change, so projections use the current position, direction
 * and shift.
 */
open class CameraNode(engine: Engine) : Node(engine) {
    val camera: Camera = engine.createCamera(0)

    /** The view the camera renders into, set by the scene view. */
    var view: View? = null

    override var transform: Transform = Transform(w = Float4(0f, 0f, 1f, 1f))
        set(value) {
            field = value
            updateCamera()
        }

    init {
        updateCamera()
    }

    /** Turns the camera towards [target] ([smooth] would animate; the stand-in turns at once). */
    fun lookAt(target: Float3, smooth: Boolean = false) {
        val eye = position
        val f = (target - eye).let { d ->
            val l = kotlin.math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z)
            if (l == 0f) Float3(0f, 0f, -1f) else Float3(d.x / l, d.y / l, d.z / l)
        }
        val up = Float3(0f, 1f, 0f)
        val r = dev.romainguy.kotlin.math.normalize(dev.romainguy.kotlin.math.cross(f, up))
        val u = dev.romainguy.kotlin.math.cross(r, f)
        transform = Transform(Float4(r, 0f), Float4(u, 0f), Float4(f * -1f, 0f), Float4(eye, 1f))
    }

    fun setShift(x: Double, y: Double) {
        camera.setShift(x, y)
    }

    private fun updateCamera() {
        val m = transform
        val eye = m.w
        val forward = Float3(-m.z.x, -m.z.y, -m.z.z)
        camera.lookAt(
            eye.x.toDouble(), eye.y.toDouble(), eye.z.toDouble(),
            (eye.x + forward.x).toDouble(), (eye.y + forward.y).toDouble(), (eye.z + forward.z).toDouble(),
            m.y.x.toDouble(), m.y.y.toDouble(), m.y.z.toDouble(),
        )
    }
}
