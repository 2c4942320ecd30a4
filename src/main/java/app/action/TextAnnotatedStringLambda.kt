/*
 * Bundles three text actions for an annotated-string text node into one function object, with kind
 * choosing the action. Kind 0 reports a layout, kind 1 sets substituted text and any other kind
 * toggles whether that substitution is shown. Kinds 1 and above share the node's textSubstitution.
 * Kind 1 creates or updates it, and the toggle returns false until it exists. Each change to the
 * substitution invalidates semantics, measurement and draw so the node lays out and paints again.
 */
package app.action

import androidx.compose.foundation.text.modifiers.MultiParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import kotlin.collections.emptyList

class TextAnnotatedStringLambda(private val node: TextAnnotatedStringNode, private val kind: Int) : (Any?) -> Any? {

  /**
   * p1 is cast by kind: a MutableList for 0, an AnnotatedString for 1 and a Boolean otherwise. A
   * mismatched argument throws ClassCastException.
   */
  override operator fun invoke(p1: Any?): Any {
    return when (kind) {
      0 -> {
        // This reuses the cached layout with its style merged with overrideColor, keeping the
        // style's own color when there is none. It appends to the list and returns true only when
        // a layout exists. Otherwise the list is left untouched and false is returned.
        val list = p1 as MutableList<Any>
        val layoutOrNull = node.layoutCache.layoutOrNull
        // The copy keeps the cached size and every layout input except the style.
        var result: TextLayoutResult? = layoutOrNull?.copy(
          layoutInput = TextLayoutInput(
            text = layoutOrNull.layoutInput.text,
            style = node.style.merge(
              color = node.overrideColor?.invoke() ?: Color.Unspecified,
            ),
            placeholders = layoutOrNull.layoutInput.placeholders,
            maxLines = layoutOrNull.layoutInput.maxLines,
            softWrap = layoutOrNull.layoutInput.softWrap,
            overflow = layoutOrNull.layoutInput.overflow,
            density = layoutOrNull.layoutInput.density,
            layoutDirection = layoutOrNull.layoutInput.layoutDirection,
            fontFamilyResolver = layoutOrNull.layoutInput.fontFamilyResolver,
            constraints = layoutOrNull.layoutInput.constraints,
          ),
          size = layoutOrNull.size
        )

        if (result != null) list.add(result)
        result != null
      }

      1 -> {
        val string = p1 as AnnotatedString
        // When a substitution already exists, an equal string skips the layout update, but the
        // invalidations below still run.
        node.textSubstitution?.let { value ->
          if (string != value.substitution) {
            value.substitution = string
            value.layoutCache?.update(
              text = string,
              style = node.style,
              fontFamilyResolver = node.fontFamilyResolver,
              overflow = node.overflow,
              softWrap = node.softWrap,
              maxLines = node.maxLines,
              minLines = node.minLines,
              placeholders = emptyList(),
              autoSize = node.autoSize
            )
          }
        } ?: run {
          // On the first substitution, the current text is kept as original. A separate
          // MultiParagraphLayoutCache is built from the node's settings with no placeholders, so
          // the main cache stays intact.
          node.textSubstitution = TextAnnotatedStringNode.TextSubstitutionValue(
            original = node.text,
            substitution = string,
          ).apply {
            layoutCache = MultiParagraphLayoutCache(
              text = string,
              style = node.style,
              fontFamilyResolver = node.fontFamilyResolver,
              overflow = node.overflow,
              softWrap = node.softWrap,
              maxLines = node.maxLines,
              minLines = node.minLines,
              placeholders = emptyList(),
              autoSize = node.autoSize,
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
        val value = node.textSubstitution
        if (value == null) false
        else {
          // The callback runs before the flag changes, so it sees the previous
          // isShowingSubstitution value.
          node.onShowTranslation?.invoke(value)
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
