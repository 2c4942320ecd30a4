package fitness.online.app.chat.ui.messages.delegate

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Takes [widthPx] of the line and draws nothing: room for the time at the end of a message's text. */
class TimeSpacerSpan(private val widthPx: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = widthPx

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) = Unit
}
