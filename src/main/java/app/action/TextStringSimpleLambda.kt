/*
 * Performs the same three kind-selected text actions for a plain-string text node. Here the
 * substitution is stored as a String rather than an AnnotatedString. Kind 1 creates or updates
 * that substitution and its own ParagraphLayoutCache. The show toggle works only once that
 * substitution exists.
 */
package app.action

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.AnnotatedString

class TextStringSimpleLambda(private val node: TextStringSimpleNode, private val kind: Int) : (Any?) -> Any? {

  override operator fun invoke(p1: Any?): Any {
    return when(kind) {
      0 -> {
        val list = p1 as MutableList<Any>
        // A new layout result is built with the merged style instead of copying a cached one. If
        // it comes back null, the list stays unchanged and false is returned.
        val result = node.layoutCache.slowCreateTextLayoutResultOrNull(
          style = node.style.merge(
            color = node.overrideColor?.invoke() ?: Color.Unspecified
          )
        )
        if (result != null) list.add(result)
        result != null
      }
      1 -> {
        // Only the plain characters are kept, so any spans on the incoming AnnotatedString are
        // dropped.
        val text = (p1 as AnnotatedString).text
        node.textSubstitution?.let { value ->
          if (text != value.substitution) {
            value.substitution = text
            value.layoutCache?.update(
              text = text,
              style = node.style,
              fontFamilyResolver = node.fontFamilyResolver,
              overflow = node.overflow,
              softWrap = node.softWrap,
              maxLines = node.maxLines,
              minLines = node.minLines
            )
          }
        } ?: run {
          node.textSubstitution = TextStringSimpleNode.TextSubstitutionValue(
            original = node.text,
            substitution = text,
          ).apply {
            // This cache takes no placeholders or autoSize. Its density is copied from the main
            // cache, as in the annotated-string variant.
            layoutCache = ParagraphLayoutCache(
              text = text,
              style = node.style,
              fontFamilyResolver = node.fontFamilyResolver,
              overflow = node.overflow,
              softWrap = node.softWrap,
              maxLines = node.maxLines,
              minLines = node.minLines,
            ).also { it.density = node.layoutCache.density }
          }
        }
        node.invalidateSemantics()
        node.invalidateMeasurement()
        node.invalidateDraw()
        true
      }
      else -> {
        val bool = p1 as Boolean
        // Unlike the annotated-string variant, toggling calls no translation callback.
        if (node.textSubstitution == null) false
        else {
          node.textSubstitution?.isShowingSubstitution = bool
          node.invalidateSemantics()
          node.invalidateMeasurement()
          node.invalidateDraw()
          true
        }
      }
    }
  }
}
