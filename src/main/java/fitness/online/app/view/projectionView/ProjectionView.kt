package fitness.online.app.view.projectionView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Shows the content of a [CompositePreviewContainer] scaled to fit this view, centred, without
 * taking the views out of their container.
 */
class ProjectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var sourceContainer: CompositePreviewContainer? = null

    private var touchProjectionEnabled = false

    init {
        setWillNotDraw(false)
    }

    /**
     * When enabled, touches on this view are handed to the source container at the matching
     * point of its own (unscaled) coordinates, so the projected content can be handled as if
     * touched directly.
     */
    fun setTouchProjectionEnabled(enabled: Boolean) {
        touchProjectionEnabled = enabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = sourceContainer
        if (!touchProjectionEnabled || source == null || source.width == 0 || source.height == 0 || width == 0 || height == 0) {
            return super.onTouchEvent(event)
        }
        val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        // The inverse of the drawing transform in onDraw.
        val toSource = Matrix().apply {
            setTranslate(-(width - source.width * scale) / 2f, -(height - source.height * scale) / 2f)
            postScale(1f / scale, 1f / scale)
        }
        val projected = MotionEvent.obtain(event)
        projected.transform(toSource)
        val handled = source.dispatchTouchEvent(projected)
        projected.recycle()
        return handled
    }

    fun setSourceContainer(container: CompositePreviewContainer?) {
        sourceContainer?.removeProjection(this)
        sourceContainer = container
        container?.addProjection(this)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = sourceContainer ?: return
        if (source.width == 0 || source.height == 0 || width == 0 || height == 0) return
        val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        val save = canvas.save()
        canvas.translate((width - source.width * scale) / 2f, (height - source.height * scale) / 2f)
        canvas.scale(scale, scale)
        source.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onDetachedFromWindow() {
        sourceContainer?.removeProjection(this)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sourceContainer?.addProjection(this)
    }
}
