/*
 * Draws the annotation lines and points whose isFront is false onto a separate surface, either as
 * an opaque backdrop filled with fillColor or as a translucent media overlay. ModelAnnotationsView
 * pushes items through onItemsChanged, which keeps the matching ones in drawItems and repaints at
 * once. surfaceCreated repaints the stored items, and surfaceDestroyed stops painting until the
 * surface exists again. Each frame clears or fills the canvas, draws a snapshot of drawItems with
 * drawGeometryItems and posts it.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import fitness.online.app.R
import timber.log.Timber

internal class ModelAnnotationsLinesSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val isFrontLayer: Boolean = false,
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, ModelAnnotationsView.AnnotationItemsConsumer {

    /**
     * Gates drawFrame, so no canvas lock is attempted before surfaceCreated or after
     * surfaceDestroyed; items that arrive meanwhile wait in drawItems.
     */
    private var surfaceReady = false
    val drawItems = ArrayList<AnnotationDrawItem>(64)
    private val snapshotItems = ArrayList<AnnotationDrawItem>(64)
    private val fillPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
    }
    private val strokePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.annotation_line_stroke_width)
    }
    private val pointRadius = resources.getDimension(R.dimen.annotation_point_radius)
    private var fillColor: Int = 0xFF000000.toInt()

    init {
        holder.addCallback(this)
        setZOrderOnTop(false)
        // isFrontLayer is fixed at construction, so the Z order, pixel format and fill chosen here
        // never change afterwards.
        if (isFrontLayer) {
            // Передний слой — медиа-оверлей с прозрачным фоном
            setZOrderMediaOverlay(true)
            holder.setFormat(PixelFormat.TRANSLUCENT)
            fillColor = 0x00000000
            setBackgroundColor(fillColor)
        } else {
            // Задний слой — непрозрачный, заливается цветом fillColor (по умолчанию чёрный)
            setZOrderMediaOverlay(false)
            holder.setFormat(PixelFormat.OPAQUE)
            fillColor = 0xFF000000.toInt()
            setBackgroundColor(fillColor)
        }
    }

    override fun onItemsChanged(items: List<AnnotationDrawItem>) {
        drawItems.clear()
        // Оставляем только элементы с isFront=false
        var i = 0
        val n = items.size
        while (i < n) {
            val it = items[i]
            if (!it.isFront) {
                drawItems.add(it)
            }
            i++
        }
        drawFrame()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        drawFrame()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Nothing to change on resize
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }

    /**
     * Changes the backdrop of the opaque layer only. On the front layer, or when the color is
     * unchanged, it does nothing; otherwise it updates both the view background and the surface.
     */
    fun setFillColor(color: Int) {
        if (isFrontLayer) return
        if (fillColor != color) {
            fillColor = color
            setBackgroundColor(color)
            drawFrame()
        }
    }

    /**
     * Returning false lets touches fall through to whatever lies below this surface.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Не потребляем события
        return false
    }

    fun drawFrame() {
        if (!surfaceReady) return
        // Копируем список элементов на время отрисовки кадра
        snapshotItems.clear()
        // Drawing iterates this copy, so the frame keeps the list it started with even if
        // drawItems is refilled meanwhile; the copy is emptied after posting.
        snapshotItems.addAll(drawItems)

        // Сначала пробуем аппаратный canvas, затем программный
        val canvas = holder.lockHardwareCanvas() ?: holder.lockCanvas() ?: run {
            Timber.e("Unable to lock canvas for ModelAnnotationsLinesSurfaceView")
            return
        }
        if (isFrontLayer) {
            // CLEAR mode resets every pixel to full transparency; drawing a transparent color
            // normally would leave the previous frame visible.
            canvas.drawColor(0x00000000, android.graphics.PorterDuff.Mode.CLEAR)
        } else {
            canvas.drawColor(fillColor)
        }
        if (snapshotItems.isNotEmpty()) {
            drawGeometryItems(
                canvas,
                snapshotItems,
                fillPaint,
                strokePaint,
                pointRadius
            )
        }
        holder.unlockCanvasAndPost(canvas)
        snapshotItems.clear()
    }
}
