package fitness.online.app.util.html.handler

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan

import net.nightwhistler.htmlspanner.TagNodeHandler

import org.htmlcleaner.TagNode

class UnderlineTagHandler : TagNodeHandler() {


    /**
     * HTML U tag handler
     *
     * handles format "<u>TEXT</u>"
     *
     * @param node         mutable [TagNode] instance
     * @param builder      [SpannableStringBuilder] that preprocess html text
     * @param startPosition start position of inner text in builder
     * @param endPosition   end position of inner text in builder
     */
    override fun handleTagNode(node: TagNode?,
                               builder: SpannableStringBuilder,
                               startPosition: Int,
                               endPosition: Int) {
        var realStartPosition = startPosition
        // One leading space is skipped so the underline does not start on a blank. For " ab" with
        // range 0..3, the span covers 1..3.
        if (builder[realStartPosition] == ' ') realStartPosition++
        if (realStartPosition < endPosition)
            // No span is set when skipping the space leaves an empty range.
            builder.setSpan(UnderlineSpan(), realStartPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
