package fitness.online.app.view.span

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * Turns a text into a bulleted list: each non-blank line becomes one item with a [CustomBulletSpan]
 * of [bulletColorRes], its text moved by [bulletGapRes], and items are kept apart by
 * [itemSpacingRes].
 */
class SpanListBuilder(
    @DimenRes private val bulletGapRes: Int,
    @ColorRes private val bulletColorRes: Int,
    @DimenRes private val bulletRadiusRes: Int,
    @DimenRes private val itemSpacingRes: Int,
) {

    fun buildListBlock(context: Context, text: String): CharSequence {
        val resources = context.resources
        val bulletColor = ContextCompat.getColor(context, bulletColorRes)
        val bulletRadius = resources.getDimensionPixelSize(bulletRadiusRes)
        val leadingMargin = 2 * bulletRadius + resources.getDimensionPixelSize(bulletGapRes)
        val itemSpacing = resources.getDimensionPixelSize(itemSpacingRes)

        val items = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        val builder = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            val start = builder.length
            builder.append(item)
            if (index < items.lastIndex) builder.append('\n')
            val end = builder.length
            builder.setSpan(
                CustomBulletSpan(bulletColor, leadingMargin, bulletRadius),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The last item gets no space below it
            if (index < items.lastIndex) {
                builder.setSpan(
                    ParagraphLineSpacingSpan(itemSpacing, spacingAfter = true),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }
}
