/*
 * Turns an HTML string into styled text. convert first cleans line endings and list spacing. It
 * then renders the text with an HtmlSpanner that uses the regular typeface and custom tag
 * handlers, and finally passes the result through addParagraphSpacing. If anything in that path
 * throws, the text falls back to the platform Html parser without the extra spacing. Pixel sizes
 * and the bullet colour are resolved once, from resource ids, in the constructor.
 */
package fitness.online.app.util.html

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

import fitness.online.app.R
import fitness.online.app.util.TypefaceManager
import fitness.online.app.util.html.handler.HeaderTagHandler
import fitness.online.app.util.html.handler.IgnoreTagHandler
import fitness.online.app.util.html.handler.LineBreakTagHandler
import fitness.online.app.util.html.handler.ListItemTagHandler
import fitness.online.app.util.html.handler.UnderlineTagHandler
import fitness.online.app.view.span.ParagraphLineSpacingSpan

import net.nightwhistler.htmlspanner.FontFamily
import net.nightwhistler.htmlspanner.HtmlSpanner

import timber.log.Timber

class HtmlConverter(
    context: Context,
    @DimenRes lineSpacingRes: Int,
    @DimenRes leadingMarginIndentRes: Int,
    @ColorRes bulletColorRes: Int,
    @DimenRes bulletRadiusRes: Int
) {
    val lineSpacing = context.resources.getDimensionPixelSize(lineSpacingRes)
    val leadingMarginIndent = context.resources.getDimensionPixelSize(leadingMarginIndentRes)
    val bulletColor = context.getColor(bulletColorRes)
    val bulletRadius = context.resources.getDimensionPixelSize(bulletRadiusRes)
    val regularTypeface: Typeface? = TypefaceManager.getRegularTypeface(context)

    constructor(context: Context) : this(
        context,
        R.dimen.dp8,
        R.dimen.margin_medium,
        R.color.roseDark,
        R.dimen.dp4
    )

    /**
     * Returns null for null input. A single space after </li> is dropped, so "<li>a</li>
     * <li>b</li>" becomes "<li>a</li><li>b</li>".
     */
    fun convert(source: String?): Spanned? {
        return source
            ?.trim()
            ?.replace("\r\n", "<br>")
            ?.replace(Regex("</li> "), "</li>")
            ?.replace(Regex("</li></ul></p> "), "</li></ul></p>")
            ?.let {
                // The cast assumes fromHtml returns a SpannableStringBuilder. A failed cast lands
                // in the catch below, like any other parsing exception.
                try {
                    (HtmlSpanner().apply {
                        defaultFont = regularTypeface?.let {
                            FontFamily(null, it)
                        }
                        isStripExtraWhiteSpace = true

                        registerHandler("br", LineBreakTagHandler())
                        registerHandler("p", IgnoreTagHandler())
                        registerHandler("u", UnderlineTagHandler())
                        registerHandler("ul", IgnoreTagHandler())
                        registerHandler("ol", IgnoreTagHandler())
                        registerHandler(
                            "li",
                            ListItemTagHandler(
                                bulletColor = bulletColor,
                                bulletGap = bulletRadius,
                                bulletIndent = leadingMarginIndent
                            )
                        )
                        // Header scales step down by 0.1, from 1.5 for h1 to 1 for h6.
                        registerHandler("h1", HeaderTagHandler(1.5f))
                        registerHandler("h2", HeaderTagHandler(1.4f))
                        registerHandler("h3", HeaderTagHandler(1.3f))
                        registerHandler("h4", HeaderTagHandler(1.2f))
                        registerHandler("h5", HeaderTagHandler(1.1f))
                        registerHandler("h6", HeaderTagHandler(1f))
                    }.fromHtml(it) as SpannableStringBuilder)
                        .apply { addParagraphSpacing(this) }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    // The legacy parser uses none of the handlers, the typeface or the paragraph
                    // spacing.
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                }
            }
    }

    fun addParagraphSpacing(charSequence: SpannableStringBuilder) {
        var paragraphStart = 0
        var paragraphEnd = 0
        // paragraphEnd is the index of the current character. A newline at index 0 or at the last
        // index is skipped. For the text ab, newline, cd, newline, ef, spans cover [0,2) and
        // [2,5), and ef gets no span.
        charSequence.forEach {
            if (it == '\n' && paragraphEnd > 0 && paragraphEnd < charSequence.length - 1) {
                // A blank line adds no span, but the start still moves to it.
                if (charSequence[paragraphEnd - 1] != '\n') {
                    charSequence.setSpan(
                        ParagraphLineSpacingSpan(lineSpacing, true),
                        paragraphStart,
                        paragraphEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                paragraphStart = paragraphEnd
            }
            paragraphEnd++
        }

        // Span ends and the length are re-read on every iteration, so earlier insertions are taken
        // into account.
        charSequence.getSpans(0, charSequence.length, LeadingMarginSpan::class.java)
            .forEach {
                val end = charSequence.getSpanEnd(it)
                // Away from the tail, a newline is added only when neither of the next two
                // characters is a newline. Near the tail, only an end at length - 2 can get one.
                // With length 10, end 4 checks indexes 4 and 5, end 8 checks index 8, and end 9
                // adds nothing.
                val needsLineBreak = if (end < charSequence.length - 2) {
                    charSequence[end] != '\n' && charSequence[end + 1] != '\n'
                } else {
                    end < charSequence.length - 1 && charSequence[end] != '\n'
                }
                if (needsLineBreak) {
                    charSequence.insert(end, "\n")
                }
            }
    }

    companion object {
        /**
         * Uses the spacing dp8, the indent margin_medium, the bullet colour roseDark and the gap
         * dp4.
         */
        @JvmStatic
        fun getDefault(context: Context): HtmlConverter {
            return HtmlConverter(context)
        }
    }
}
