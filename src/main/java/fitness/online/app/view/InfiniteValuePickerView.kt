package fitness.online.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * A horizontal scale without ends: dragging it moves the value by one for every [stepPx] the
 * finger travels (left raises it), the current value is drawn in the middle over the ticks.
 * Values set from code are reported with fromUser = false.
 */
class InfiniteValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface OnValueChangeListener {
        fun onValueChanged(value: Int, fromUser: Boolean)
    }

    private val stepPx = 8f * resources.displayMetrics.density

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = resources.displayMetrics.density
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14f * resources.displayMetrics.scaledDensity
    }

    private var listener: OnValueChangeListener? = null

    /** The value with the fraction of a step the finger has moved past it. */
    private var position = 0f

    private var lastX = 0f

    var currentValue: Int = 0
        private set

    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    fun setCurrentValue(value: Int) {
        position = value.toFloat()
        updateValue(value, fromUser = false)
    }

    private fun updateValue(value: Int, fromUser: Boolean) {
        val changed = value != currentValue
        currentValue = value
        invalidate()
        if (changed) listener?.onValueChanged(value, fromUser)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                position += (lastX - event.x) / stepPx
                lastX = event.x
                updateValue(position.roundToInt(), fromUser = true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                position = currentValue.toFloat()
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        // Ticks sit on whole values; the one under the centre is the current value.
        val offset = (position - floor(position)) * stepPx
        var x = centerX - offset - floor(centerX / stepPx) * stepPx
        var tickValue = floor(position).toInt() - floor(centerX / stepPx).toInt()
        while (x <= width) {
            val tickHeight = if (tickValue % 10 == 0) height / 2f else height / 4f
            canvas.drawLine(x, height - tickHeight, x, height.toFloat(), tickPaint)
            x += stepPx
            tickValue++
        }
        canvas.drawText(currentValue.toString(), centerX, textPaint.textSize, textPaint)
    }
}
