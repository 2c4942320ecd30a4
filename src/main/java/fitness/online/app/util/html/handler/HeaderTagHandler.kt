/*
 * Styles HTML headers through the base header handler, adding a line break before a header only
 * when one is missing and dropping the base handler's trailing break.
 */
package fitness.online.app.util.html.handler

import android.text.SpannableStringBuilder

import net.nightwhistler.htmlspanner.handlers.HeaderHandler

import org.htmlcleaner.TagNode

class HeaderTagHandler(headerSizePercentage: Float) : HeaderHandler(headerSizePercentage) {

    override fun beforeChildren(node: TagNode?, builder: SpannableStringBuilder) {
        super.beforeChildren(node, builder)
        if (builder.length > 2 && builder[builder.length - 2] != '\n') {
            builder.append("\n")
        }
    }

    override fun handleTagNode(node: TagNode?, builder: SpannableStringBuilder, start: Int, end: Int) {
        // Moves the span start past a leading line break, e.g. start 10 with builder[10] == '\n'
        // styles from 11.
        super.handleTagNode(node, builder, start + if (builder.isEmpty() || builder[start] != '\n') 0 else 1, end)
    }

    // Intentionally empty: replaces the base handler's behaviour with a no-op.
    override fun appendNewLine(builder: SpannableStringBuilder?) {

    }
}
