package fitness.online.app.util.extensions

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colours every occurrence of [text] in this spannable with [colorRes]. Nothing changes when
 * [text] is empty or absent.
 */
fun Spannable.applyTextColor(context: Context, text: String, @ColorRes colorRes: Int) {
    if (text.isEmpty()) return
    val color = ContextCompat.getColor(context, colorRes)
    val source = toString()
    var start = source.indexOf(text)
    while (start >= 0) {
        setSpan(
            ForegroundColorSpan(color),
            start,
            start + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        start = source.indexOf(text, start + text.length)
    }
}

/**
 * Turns each [delimiter]-separated line of [text] inside this spannable into a bullet point; the
 * bullets and the text get [colorRes]. Empty lines stay without a bullet. Returns this spannable.
 */
fun <T : Spannable> T.setBulletsToText(
    context: Context,
    text: String,
    @ColorRes colorRes: Int,
    delimiter: String,
): T {
    val offset = toString().indexOf(text)
    if (offset < 0 || text.isEmpty()) return this
    val color = ContextCompat.getColor(context, colorRes)
    val gap = (context.resources.displayMetrics.density * BULLET_GAP_DP).toInt()
    var lineStart = 0
    text.split(delimiter).forEach { line ->
        if (line.isNotBlank()) {
            val start = offset + lineStart
            val end = start + line.length
            setSpan(BulletSpan(gap, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        lineStart += line.length + delimiter.length
    }
    return this
}

private const val BULLET_GAP_DP = 8
