package fitness.online.app.analytics.modelviewer.processors

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import dev.romainguy.kotlin.math.cross
import dev.romainguy.kotlin.math.normalize
import io.github.sceneview.gesture.CameraGestureDetector
import io.github.sceneview.math.Transform
import io.github.sceneview.node.CameraNode
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Orbits the camera around [target]: a drag turns it (yaw and pitch, [rotateSpeedX] and
 * [rotateSpeedY] radians per pixel), a pinch moves it nearer or farther ([zoomSpeed] world units
 * per ten pixels of finger separation) within [minDistance]..[maxDistance], and a strafe drag
 * shifts the projection ([shiftX], [shiftY], in fractions of the view). It starts at
 * [initialPosition].
 */
class ZoomCameraManipulator(
    val cameraNode: CameraNode,
    val target: Float3,
    initialPosition: Float3,
    private val minDistance: Float,
    private val maxDistance: Float,
    private val rotateSpeedX: Float,
    private val rotateSpeedY: Float,
    private val zoomSpeed: Float,
) : CameraGestureDetector.CameraManipulator {

    val initialYaw: Float
    val initialPitch: Float
    val initialDistance: Float

    var yaw: Float
    var pitch: Float
    var distance: Float

    var shiftX: Double = 0.0
    var shiftY: Double = 0.0

    private var viewWidth = 1
    private var viewHeight = 1
    private var grabX = 0
    private var grabY = 0
    private var strafe = false

    init {
        val d = initialPosition - target
        initialDistance = sqrt(d.x * d.x + d.y * d.y + d.z * d.z)
        initialYaw = atan2(d.x, d.z)
        initialPitch = if (initialDistance == 0f) 0f else kotlin.math.asin((d.y / initialDistance).coerceIn(-1f, 1f))
        yaw = initialYaw
        pitch = initialPitch
        distance = initialDistance
    }

    /** The projection shift the camera uses, as (x, y). */
    val projectionShift: Pair<Float, Float>
        get() = shiftX.toFloat() to shiftY.toFloat()

    /** The camera's model matrix for the current yaw, pitch and distance, looking at [target]. */
    override val transform: Transform
        get() {
            val eye = target + Float3(
                distance * cos(pitch) * sin(yaw),
                distance * sin(pitch),
                distance * cos(pitch) * cos(yaw),
            )
            val forward = normalize(target - eye)
            val right = normalize(cross(forward, Float3(0f, 1f, 0f)))
            val up = cross(right, forward)
            return Transform(Float4(right, 0f), Float4(up, 0f), Float4(-forward, 0f), Float4(eye, 1f))
        }

    override fun setViewport(width: Int, height: Int) {
        viewWidth = width.coerceAtLeast(1)
        viewHeight = height.coerceAtLeast(1)
    }

    override fun grabBegin(x: Int, y: Int, strafe: Boolean) {
        grabX = x
        grabY = y
        this.strafe = strafe
    }

    override fun grabUpdate(x: Int, y: Int) {
        val dx = x - grabX
        val dy = y - grabY
        grabX = x
        grabY = y
        if (strafe) {
            shiftX += dx.toDouble() / viewWidth
            shiftY -= dy.toDouble() / viewHeight
            cameraNode.setShift(shiftX, shiftY)
        } else {
            yaw -= dx * rotateSpeedX
            // Kept short of the poles so the up vector stays defined.
            pitch = (pitch + dy * rotateSpeedY).coerceIn(-1.5f, 1.5f)
        }
    }

    override fun grabEnd() {
        strafe = false
    }

    override fun scrollBegin(x: Int, y: Int, separation: Float) {}

    override fun scrollUpdate(x: Int, y: Int, prevSeparation: Float, currSeparation: Float) {
        distance = (distance - (currSeparation - prevSeparation) / 10f * zoomSpeed).coerceIn(minDistance, maxDistance)
    }

    override fun scrollEnd() {}

    override fun update(deltaTime: Float) {}
}
