/*
 * Tag handler that adds no span or text for the tags it handles.
 */
package fitness.online.app.util.html.handler

import android.text.SpannableStringBuilder

import net.nightwhistler.htmlspanner.TagNodeHandler

import org.htmlcleaner.TagNode

class IgnoreTagHandler : TagNodeHandler() {
    override fun handleTagNode(node: TagNode?, builder: SpannableStringBuilder?, start: Int, end: Int) {

    }
}
