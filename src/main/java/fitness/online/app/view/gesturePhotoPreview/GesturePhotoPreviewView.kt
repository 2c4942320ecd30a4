/*
 * Shows one photo over a blurred or gradient backdrop and lets the user pan, pinch-zoom and rotate
 * it with touch gestures. A bitmap is loaded from a Uri, optionally mirrored, fitted to the view,
 * and then drawn through displayMatrix. Each new bitmap or size change restarts a background job
 * that either extracts colors for a gradient or prepares a blurred copy, and the result reaches
 * onDraw via post. Touch moves build the transform in startMatrix, copy it into touchMatrix with
 * an optional snap to a multiple of 90 degrees, and publish it to displayMatrix. Center and
 * rotation are then derived from that matrix and reported through the two listeners.
 */
package fitness.online.app.view.gesturePhotoPreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.BitmapUtils
import fitness.online.app.util.BitmapUtils.recycleSafely
import fitness.online.app.util.BlurUtils
import fitness.online.app.util.ColorUtils
import fitness.online.app.util.MatrixUtils

import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.round
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GesturePhotoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Used both to draw the photo in onDraw and to paint the flipped copy in mirrorBitmap.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The photo currently shown; replaced through updateBitmap, which recycles the previous one
     * once no background job still reads it.
     */
    @Volatile
    internal var bitmap: Bitmap? = null
    private var blurredBitmap: Bitmap? = null
    private var backgroundJob: Job? = null

    private var imageUri: Uri? = null
    /**
     * Source pixel size of the bitmap, set by fitToView; while either is zero, updateTransformData
     * does nothing.
     */
    internal var imageWidth = 0f
    internal var imageHeight = 0f

    private val blurPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private var blurNode: RenderNode? = null
    private var blurEffect: RenderEffect? = null

    /**
     * displayMatrix is what onDraw applies to the photo; startMatrix gathers each gesture step
     * incrementally; touchMatrix is startMatrix plus a display-only snap correction.
     */
    internal val displayMatrix = Matrix()
    internal val startMatrix = Matrix()
    internal val touchMatrix = Matrix()
    /**
     * Pointer position (or two-finger midpoint) seen at the previous event, so each move applies
     * only the delta since then.
     */
    internal val startPoint = PointF()
    private val currentPoint = PointF()

    // Масштаб, соответствующий 1.0 (на него всё завязано)
    private var baseScale = 1f

    var minZoom: Float = 0.4f
        set(value) {
            // Non-positive values are ignored and values above maxZoom are capped to it, so
            // minZoom never exceeds maxZoom; the current scale is then re-clamped.
            if (value <= 0f) return
            field = if (value > maxZoom) maxZoom else value
            clampScale()
        }

    var maxZoom: Float = 4f
        set(value) {
            // Mirrors the minZoom rule: non-positive values are ignored and values below minZoom
            // are raised to it.
            if (value <= 0f) return
            field = if (value < minZoom) minZoom else value
            clampScale()
        }

    /**
     * Both limits are relative to the fitted scale; with baseScale 1.25 and the defaults 0.4 and
     * 4, the allowed range is 0.5 to 5.
     */
    private val maxAllowedScale: Float get() = baseScale * maxZoom
    private val minAllowedScale: Float get() = baseScale * minZoom

    private val vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator }

    /**
     * Finger spacing and angle (radians) from the previous event; the pinch factor and rotation
     * delta are computed against them.
     */
    private var lastDistance = 0f
    internal var lastAngle = 0.0
    internal var isMultiTouch = false

    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; moves outside that window only update the
     * reference point.
     */
    internal var gestureActive = false
    /**
     * Set only by a two-finger move and cleared on the final ACTION_UP, so a lone finger pans only
     * after a two-finger move in the same gesture.
     */
    internal var hasMoved = false

    /**
     * Last rotation seen by updateTransformData; the rotation listener fires only when the new
     * value differs from it.
     */
    internal var lastRotation = 0f
    /**
     * rotationAccum sums degrees turned in this gesture; rotationActive unlocks rotation once it
     * passes 20 degrees or the photo already sits off a right angle.
     */
    internal var rotationAccum = 0f
    internal var rotationActive = false
    internal var snapVibrated = false

    // Получение центра + угол вращения
    internal var contentCenterX = 0f
    internal var contentCenterY = 0f
    internal var contentRotation = 0f

    private var rotationListener: ((Float) -> Unit)? = null
    internal var transformationListener: ((Boolean) -> Unit)? = null
    /**
     * Set the first time a gesture actually transforms the photo; nothing in this class clears it,
     * so onTransformationChanged(true) fires at most once here.
     */
    internal var transformNotified = false

    var mirrorEnabled = false
        set(value) {
            // Each change flips the current pixels, so turning mirroring off flips them back
            // rather than reloading the source.
            if (field == value) return
            field = value
            mirrorBitmap()
        }

    private fun setImageBitmap(bitmap: Bitmap) {
        // Mirroring happens after fitting, so the flipped copy keeps the fitted matrix.
        updateBitmap(bitmap, true)
        if (mirrorEnabled) mirrorBitmap()
    }

    private fun mirrorBitmap() {
        // Draws the bitmap into a new one of equal size with a horizontal flip about its center,
        // then swaps it in without refitting so the user's transform stays.
        val bmp = bitmap ?: return
        val config = bmp.config ?: Bitmap.Config.ARGB_8888
        val mirrored = Bitmap.createBitmap(bmp.width, bmp.height, config)
        val canvas = Canvas(mirrored)
        canvas.scale(-1f, 1f, bmp.width / 2f, bmp.height / 2f)
        canvas.drawBitmap(bmp, 0f, 0f, bitmapPaint)
        updateBitmap(mirrored, false)
    }

    private fun clampScale() {
        // The scale is the length of the matrix's first column, which stays correct under
        // rotation: scale 2 rotated 90 degrees gives scaleX 0 and skewY 2, so sqrt(0 + 4) = 2.
        if (bitmap == null || baseScale <= 0f) return

        val values = FloatArray(9)
        displayMatrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val skewY = values[Matrix.MSKEW_Y]
        val currentScale = sqrt(skewY * skewY + scaleX * scaleX)

        val target = currentScale.coerceIn(minAllowedScale, maxAllowedScale)
        if (target == currentScale || currentScale <= 0f) return

        // Rescales about the view center; for example, with a minimum of 0.5 and a current scale
        // of 0.45 the factor is about 1.11.
        val factor = target / currentScale
        val cx = width / 2f
        val cy = height / 2f
        displayMatrix.postScale(factor, factor, cx, cy)

        // Keeps the gesture matrices in step so the next touch starts from the clamped state
        // instead of snapping back.
        startMatrix.set(displayMatrix)
        touchMatrix.set(displayMatrix)
        updateTransformData(displayMatrix, notifyListener = false)
        invalidate()
    }

    private fun ensureBlurNode() {
        // Created lazily and cleared on detach; only called behind the Android S check, where
        // RenderNode blur effects are available.
        if (blurNode == null) blurNode = RenderNode("GesturePhotoPreviewView-bgBlur")
        if (blurEffect == null) {
            blurEffect = RenderEffect.createBlurEffect(
                180f, 180f,
                android.graphics.Shader.TileMode.CLAMP
            )
        }
        blurNode?.setRenderEffect(blurEffect)
    }

    private fun updateBitmap(newBitmap: Bitmap, fitToView: Boolean = true) {
        val old = bitmap
        // Passing the current bitmap again is a no-op, which also keeps it from being recycled
        // while in use.
        if (old === newBitmap) return
        old?.recycleAfter(backgroundJob)
        bitmap = newBitmap

        newBitmap.width
        newBitmap.height
        // fitToView is skipped for the mirrored copy so the existing pan, zoom and rotation remain
        // applied.
        if (fitToView) fitToView()
        // Each new bitmap needs a fresh gradient or blur, since the old backdrop was computed from
        // the old pixels.
        startBackgroundJob()
        invalidate()
    }

    /**
     * A background job still reading this bitmap recycles it once it finishes.
     */
    private fun Bitmap.recycleAfter(job: Job?) {
        // If the job is still running, recycling waits for it to complete, so the background
        // computation does not read freed pixels.
        if (job != null && !job.isCompleted) {
            job.invokeOnCompletion { recycleSafely() }
        } else {
            recycleSafely()
        }
    }

    private fun startBackgroundJob() {
        // Needs both a bitmap and a laid-out size; onSizeChanged calls it again once the view has
        // dimensions.
        val bmp = bitmap ?: return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return

        // Only one backdrop computation runs at a time; cancelling the old job prevents a stale
        // result from being posted later.
        backgroundJob?.cancel()
        backgroundJob = null

        // Runs in the lifecycle scope of the view tree owner; if none is found, backgroundJob
        // stays null and no backdrop is prepared.
        backgroundJob = this@GesturePhotoPreviewView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
            Dispatchers.Default
        ) {
            when (backgroundType) {
                BlurUtils.BackgroundType.GRADIENT -> {
                    val colors = ColorUtils.extractDominantColors(bmp, false)
                    // The shader is built on the main thread and spans the view height at that
                    // moment.
                    post {
                        // Fewer than two colors leaves the shader null, and onDraw then paints
                        // black; exactly two uses the two-color constructor, more uses the array
                        // form.
                        gradientPaint.shader = if (colors.size < 2) {
                            null
                        } else if (colors.size == 2) {
                            LinearGradient(
                                0f, 0f, 0f, height.toFloat(), colors[0], colors[1],
                                android.graphics.Shader.TileMode.CLAMP
                            )
                        } else {
                            LinearGradient(
                                0f, 0f, 0f, height.toFloat(), colors, null,
                                android.graphics.Shader.TileMode.CLAMP
                            )
                        }
                        invalidate()
                    }
                }
                BlurUtils.BackgroundType.BLUR -> {
                    val type = blurType
                    // On the GPU path nothing is precomputed; the blur is recorded in
                    // drawBlurBackground on every draw, so a redraw is enough.
                    if (type == BlurType.GPU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        post { invalidate() }
                    } else {
                        val blurred: Bitmap = BlurUtils.createBlurredBackground(
                            bmp,
                            180,
                            0.35f
                        )
                        // The blurred copy is assigned on the main thread so that onDraw, which
                        // reads blurredBitmap, only sees a finished bitmap.
                        post {
                            blurredBitmap = blurred
                            invalidate()
                        }
                    }
                }
            }
        }
    }

    internal fun fitToView() {
        val bmp = bitmap ?: return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return

        // Starting from identity discards any user transform; the photo is scaled and then
        // centered.
        displayMatrix.reset()

        val vw = w.toFloat()
        val vh = h.toFloat()

        val iw = bmp.width.toFloat()
        val ih = bmp.height.toFloat()

        // centerCrop takes the larger ratio to fill the view, fit the smaller to show it whole: a
        // 2048x1536 image in a 1080x1920 view gets 1.25 (dx -740, dy 0) or about 0.527 (dx 0, dy
        // 555).
        val scale = if (centerCrop) maxOf(vw / iw, vh / ih)
        else minOf(vw / iw, vh / ih)

        val dx = (vw - iw * scale) / 2f
        val dy = (vh - ih * scale) / 2f

        displayMatrix.postScale(scale, scale)
        displayMatrix.postTranslate(dx, dy)

        imageWidth = iw
        imageHeight = ih
        // This fitted scale defines zoom 1.0, so minZoom and maxZoom are multiples of it.
        baseScale = scale
        startMatrix.set(displayMatrix)
        touchMatrix.set(displayMatrix)

        updateTransformData(displayMatrix, notifyListener = false)
    }

    private var centerCrop = true

    /**
     * Refits immediately, which also resets any pan, zoom or rotation the user applied.
     */
    fun setScaleType(centerCrop: Boolean) {
        if (this.centerCrop == centerCrop) return
        this.centerCrop = centerCrop
        if (bitmap != null) {
            fitToView()
            invalidate()
        }
    }

    var onRotationChanged: ((Float) -> Unit)?
        get() = rotationListener
        set(value) { rotationListener = value }

    var onTransformationChanged: ((Boolean) -> Unit)?
        get() = transformationListener
        set(value) { transformationListener = value }

    var backgroundType: BlurUtils.BackgroundType = BlurUtils.BackgroundType.BLUR
        set(value) {
            if (field != value) {
                field = value
                if (bitmap != null) startBackgroundJob()
            }
        }

    var blurType: BlurType = BlurType.CPU
        set(value) {
            if (field != value) {
                field = value
                // The backdrop only depends on blurType when backgroundType is BLUR, so other
                // combinations skip the restart.
                if (bitmap != null && backgroundType == BlurUtils.BackgroundType.BLUR) startBackgroundJob()
            }
        }

    var allowCropping: Boolean = true

    internal fun updateTransformData(matrix: Matrix, notifyListener: Boolean) {
        if (imageWidth == 0f || imageHeight == 0f) return

        // Uses the source pixel size so the reported center and rotation describe the photo
        // content, not the view.
        val transformation = MatrixUtils.extractTransformationData(matrix, imageWidth, imageHeight)

        contentCenterX = transformation.contentCenterX
        contentCenterY = transformation.contentCenterY

        // Normalizes into [0, 360): -30 % 360 is -30, which becomes 330.
        var rotation360 = transformation.rotationDegrees % 360f
        if (rotation360 < 0f) rotation360 += 360f
        contentRotation = rotation360

        // Silent updates still store lastRotation so the next gesture reports only real changes.
        if (!notifyListener) {
            lastRotation = rotation360
            return
        }

        if (lastRotation != rotation360) {
            lastRotation = rotation360
            rotationListener?.invoke(rotation360)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The job is cancelled first, and the bitmap is then recycled once that job completes.
        val job = backgroundJob
        job?.cancel()
        backgroundJob = null
        bitmap?.recycleAfter(job)
        bitmap = null
        blurredBitmap?.let { it.recycleSafely() }
        blurredBitmap = null
        blurNode = null
        blurEffect = null
    }

    override fun onDraw(canvas: Canvas) {
        when (backgroundType) {
            BlurUtils.BackgroundType.GRADIENT -> {
                // Without a shader (no colors yet or too few), a plain black backdrop is drawn.
                if (gradientPaint.shader != null) canvas.drawRect(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    gradientPaint
                )
                else canvas.drawColor(Color.BLACK)
            }
            BlurUtils.BackgroundType.BLUR -> {
                drawBlurBackground(canvas)
            }
        }

        // The photo is drawn after the backdrop, through displayMatrix, so the backdrop stays
        // fixed while the photo moves.
        bitmap?.let { bmp ->
            canvas.drawBitmap(bmp, displayMatrix, bitmapPaint)
        }
    }

    private fun drawBlurBackground(canvas: Canvas) {
        val bmp = bitmap ?: run { canvas.drawColor(Color.BLACK); return }
        if (bmp.isRecycled) { canvas.drawColor(Color.BLACK); return }

        if (blurType == BlurType.GPU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // RenderNode drawing needs a hardware-accelerated canvas; software canvases get black
            // instead.
            if (!canvas.isHardwareAccelerated) { canvas.drawColor(Color.BLACK); return }

            ensureBlurNode()
            val node = blurNode ?: return

            val w = width
            val h = height
            if (w <= 0 || h <= 0) return

            node.setPosition(0, 0, w, h)
            val nc = node.beginRecording()
            nc.drawColor(Color.BLACK)

            val vidW = bmp.width.toFloat()
            val vidH = bmp.height.toFloat()
            val vw = w.toFloat()
            val vh = h.toFloat()

            // The backdrop always uses center-crop scaling, independent of centerCrop and the
            // user's transform, so it fills the view.
            val scale = maxOf(vw / vidW, vh / vidH)
            val dw = vidW * scale
            val dh = vidH * scale
            val dx = (vw - dw) / 2f
            val dy = (vh - dh) / 2f

            nc.drawBitmap(bmp, null, RectF(dx, dy, dx + dw, dy + dh), blurPaint)

            node.endRecording()
            canvas.drawRenderNode(node)
        } else {
            // The CPU copy is stretched from its full size to the full view bounds; until the job
            // posts it, the backdrop is black.
            blurredBitmap?.let { blurred ->
                if (!blurred.isRecycled) {
                    canvas.drawBitmap(
                        blurred,
                        Rect(0, 0, blurred.width, blurred.height),
                        Rect(0, 0, width, height),
                        blurPaint
                    )
                } else canvas.drawColor(Color.BLACK)
            } ?: canvas.drawColor(Color.BLACK)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // A new size refits the photo, which resets the user's transform, and rebuilds the
        // backdrop for the new dimensions.
        if (bitmap != null) {
            fitToView()
            startBackgroundJob()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when there is no photo or cropping is off lets touches pass to other
        // views.
        if (bitmap == null || !allowCropping) return false
        val multiTouch = event.pointerCount > 1
        val x: Float
        val y: Float
        var distance = 0f
        var rotation = 0.0

        if (multiTouch) {
            // With two or more pointers only the first two count: their midpoint drives panning,
            // their distance drives zoom, and their angle drives rotation.
            x = (event.getX(0) + event.getX(1)) / 2
            y = (event.getY(0) + event.getY(1)) / 2
            distance = hypot(
                event.getX(1) - event.getX(0),
                event.getY(1) - event.getY(0)
            )
            rotation = atan2(
                (event.getY(1) - event.getY(0)).toDouble(),
                (event.getX(1) - event.getX(0)).toDouble()
            )
        } else {
            x = event.getX(0)
            y = event.getY(0)
        }

        currentPoint.set(x, y)

        // When the pointer count crosses between one and more, the references are reset to the
        // current values so the change causes no jump.
        if (isMultiTouch != multiTouch) {
            startPoint.set(currentPoint)
            lastDistance = distance
            lastAngle = rotation
            isMultiTouch = multiTouch
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                rotationAccum = 0f
                snapVibrated = false
                gestureActive = true
                startMatrix.set(displayMatrix)
                // Stops parent scrolling containers from taking over the gesture until ACTION_UP
                // or ACTION_CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerCount = event.pointerCount
                if (gestureActive) {
                    val cx = currentPoint.x
                    val cy = currentPoint.y
                    val sx = startPoint.x
                    val sy = startPoint.y

                    if (multiTouch) {
                        // A zero spacing means there is no usable previous pinch sample, so zoom
                        // is skipped for this event.
                        if (lastDistance != 0f) {
                            val values = FloatArray(9)
                            startMatrix.getValues(values)
                            val scaleX = values[Matrix.MSCALE_X]
                            val skewY = values[Matrix.MSKEW_Y]
                            val currentScale = sqrt(skewY * skewY + scaleX * scaleX)
                            // The new scale follows the change in finger spacing and is clamped:
                            // with spacing 200 to 220 and scale 1.5, the target is 1.65 and the
                            // factor 1.1.
                            val targetScale = (distance / lastDistance * currentScale).coerceIn(minAllowedScale, maxAllowedScale)
                            val factor = if (currentScale > 0f) targetScale / currentScale else 1f
                            startMatrix.postScale(factor, factor, cx, cy)
                        }

                        val delta = Math.toDegrees(rotation - lastAngle).toFloat()
                        rotationAccum += delta

                        if (!rotationActive) {
                            // Rotation unlocks once the fingers have turned more than 20 degrees
                            // in total, or when the photo already sits more than 20 degrees off
                            // the nearest right angle.
                            rotationActive = kotlin.math.abs(rotationAccum) > 20f
                            if (!rotationActive) {
                                MatrixUtils.extractTransformationData(startMatrix, imageWidth, imageHeight).also { t ->
                                    contentRotation = t.rotationDegrees
                                    contentCenterX = t.contentCenterX
                                    contentCenterY = t.contentCenterY
                                }

                                val target = round(contentRotation / 90f) * 90f
                                rotationActive = kotlin.math.abs(target - contentRotation) > 20f
                            }
                            if (!snapVibrated) snapVibrated = true
                        }
                        if (rotationActive) startMatrix.postRotate(delta, cx, cy)
                        hasMoved = true
                    }

                    // Pans by the midpoint or finger movement since the previous event; the delta
                    // is applied to startMatrix cumulatively.
                    if (pointerCount > 1 || hasMoved) startMatrix.postTranslate(cx - sx, cy - sy)

                    // The snap below changes only touchMatrix, so startMatrix keeps the raw
                    // rotation and the user can turn the photo out of a snap.
                    touchMatrix.set(startMatrix)

                    val t = MatrixUtils.extractTransformationData(touchMatrix, imageWidth, imageHeight)
                    contentRotation = t.rotationDegrees
                    contentCenterX = t.contentCenterX
                    contentCenterY = t.contentCenterY

                    // Nearest multiple of 90: a rotation of 88 gives target 90 and delta 2, which
                    // is below 3 and snaps; 47 gives 90 and delta 43, which does not.
                    val target = round(contentRotation / 90f) * 90f
                    var delta2 = target - contentRotation

                    if (rotationActive) {
                        if (kotlin.math.abs(delta2) < 3f) {
                            touchMatrix.postRotate(delta2, contentCenterX, contentCenterY)
                            // One short vibration per snap; leaving the 3 degree band clears the
                            // flag so the next snap can vibrate again.
                            if (!snapVibrated) {
                                vibrator?.vibrate(
                                    VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE)
                                )
                                snapVibrated = true
                            }
                        } else {
                            snapVibrated = false
                        }
                    }

                    displayMatrix.set(touchMatrix)
                    updateTransformData(touchMatrix, notifyListener = true)
                    invalidate()

                    val isMoved = pointerCount > 1 || hasMoved
                    if (!transformNotified && isMoved) {
                        transformNotified = true
                        transformationListener?.invoke(true)
                    }
                }
                // These references are updated even when no gesture is active, so the next move
                // measures from this event.
                startPoint.set(currentPoint)
                lastDistance = distance
                lastAngle = rotation
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only the last finger lifting clears hasMoved; a secondary pointer leaving keeps
                // it set.
                if (event.pointerCount <= 1) hasMoved = false
                gestureActive = false
                rotationActive = false
                rotationAccum = 0f
                snapVibrated = false
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
                return true
            }
        }

        startPoint.set(currentPoint)
        lastDistance = distance
        lastAngle = rotation
        return true
    }

    suspend fun setImageUri(uri: Uri): Result<Unit> = coRunCatching {
        // Reloading the same Uri is skipped while its bitmap is still usable.
        if (imageUri == uri && bitmap?.isRecycled == false) return@coRunCatching Unit
        imageUri = uri

        // Old pixels are cleared and the transform and gradient reset before decoding, so the view
        // shows no stale content during the load.
        bitmap?.recycleAfter(backgroundJob)
        bitmap = null
        blurredBitmap?.let { it.recycleSafely() }
        blurredBitmap = null

        displayMatrix.reset()
        gradientPaint.shader = null
        invalidate()

        val contentResolver = context.contentResolver
        // If decoding yields null, the view stays empty; otherwise the bitmap is installed, fitted
        // and mirrored if needed.
        BitmapUtils.decodeBitmap(uri, contentResolver, 2048)
            ?.also { setImageBitmap(it) }
    }

    companion object
}
