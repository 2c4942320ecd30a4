/*
 * Handles each matched tag by calling the inherited appendNewLine on the builder, ignoring the
 * node and range.
 */
package fitness.online.app.util.html.handler

import android.text.SpannableStringBuilder

import net.nightwhistler.htmlspanner.TagNodeHandler

import org.htmlcleaner.TagNode

class LineBreakTagHandler : TagNodeHandler() {
    override fun handleTagNode(
        node: TagNode?,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
    ) {
        appendNewLine(builder)
    }
}
