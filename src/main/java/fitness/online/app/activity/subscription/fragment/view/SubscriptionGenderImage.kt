/*
 * Shows a drawable scaled to fit the view and pinned to its bottom-left corner, using a custom
 * image matrix. onMeasure first narrows the measured width to the drawable's aspect ratio when the
 * view is relatively wider. onSizeChanged then builds the matrix from the final size.
 */
package fitness.online.app.activity.subscription.fragment.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class SubscriptionGenderImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : AppCompatImageView(context, attrs,
                                                                                                    defStyleAttr) {
    init {
        // With MATRIX the view draws through imageMatrix, which onSizeChanged sets; other scale
        // types would ignore it.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        drawable?.run {
            val ar = intrinsicWidth.toFloat() / intrinsicHeight
            val imageViewAr = measuredWidth.toFloat() / measuredHeight.toFloat()

            // For example, a 100x200 drawable (ratio 0.5) in a 300x400 view (ratio 0.75) gives a
            // width of 400 × 0.5 = 200. A view that is narrower keeps its measured size.
            if (imageViewAr > ar) {
                val width = (measuredHeight * ar).toInt().coerceAtMost(measuredWidth)
                val height = measuredHeight

                setMeasuredDimension(width, height)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawable?.run {
            val matrix = Matrix()
            // Get original width and height
            val originalWidth = intrinsicWidth.toFloat()
            val originalHeight = intrinsicHeight.toFloat()
            // Get actual new width and height
            val newWidth = w.toFloat()
            val newHeight = h.toFloat()
            // Compute the rectangles
            val originalRect = RectF(0f, 0f, originalWidth, originalHeight)
            val newRect = RectF(0f, 0f, newWidth, newHeight)
            // Compute matrix
            matrix.setRectToRect(originalRect, newRect, Matrix.ScaleToFit.START)
            // Translate to bottom
            val dstPoints = FloatArray(2)
            dstPoints[0] = 0f
            dstPoints[1] = originalHeight
            // Maps the drawable's bottom edge to its scaled y. For example, a 200x100 drawable in
            // 300x400 scales by 1.5, so its bottom lands at 150 and the shift is 250.
            matrix.mapPoints(dstPoints)
            matrix.postTranslate(0f, newHeight - dstPoints[1])
            imageMatrix = matrix
        }
    }
}
