package fitness.online.app.view.span

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * Adds [spacing] pixels to one edge of the paragraph the span covers. With [spacingAfter] the
 * space goes below the line that reaches the span end, otherwise above the line that holds the
 * span start. Lines in between keep their height.
 */
class ParagraphLineSpacingSpan(
    private val spacing: Int,
    private val spacingAfter: Boolean
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        val spanned = text as? Spanned ?: return
        if (spacingAfter) {
            if (end >= spanned.getSpanEnd(this)) {
                fm.descent += spacing
                fm.bottom += spacing
            }
        } else {
            if (start <= spanned.getSpanStart(this)) {
                fm.ascent -= spacing
                fm.top -= spacing
            }
        }
    }
}
