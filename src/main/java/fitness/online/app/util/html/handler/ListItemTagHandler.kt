/*
 * Styles list items: each item starts on its own line, items under an ol get a numbered
 * ListItemSpan and items under a ul get a CustomBulletSpan with the given indent, gap and color.
 * Items with any other parent get no span.
 */
package fitness.online.app.util.html.handler

import android.text.Spannable
import android.text.SpannableStringBuilder

import fitness.online.app.view.span.CustomBulletSpan

import net.nightwhistler.htmlspanner.TagNodeHandler
import net.nightwhistler.htmlspanner.spans.ListItemSpan

import org.htmlcleaner.TagNode

class ListItemTagHandler(
        private val bulletIndent: Int,
        private val bulletGap: Int,
        private val bulletColor: Int
) : TagNodeHandler() {

    override fun beforeChildren(node: TagNode?, builder: SpannableStringBuilder) {
        // Starts each item on a new line unless the builder is empty or already ends with one.
        if (builder.isNotEmpty() && builder[builder.length - 1] != '\n')
            builder.append("\n")
    }

    override fun handleTagNode(node: TagNode,
                               builder: SpannableStringBuilder,
                               startIndex: Int,
                               endIndex: Int) {

        val parent = node.parent

        if ("ol" == parent?.name) {
            // Gives this item its 1-based number among the li siblings, e.g. children li, text,
            // li(this) give 2. Position stays -1 if the node is not among the parent's children.
            var position = -1
            var i = 1
            parent?.children?.forEach {
                if (it === node) {
                    position = i
                    return@forEach
                }
                if (it is TagNode && "li" == it.name) {
                    i++
                }
            }

            builder.setSpan(
                ListItemSpan(position),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        } else if ("ul" == parent?.name) {
            builder.setSpan(
                    CustomBulletSpan(bulletColor, bulletIndent, bulletGap),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
