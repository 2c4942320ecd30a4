/*
 * Answers text semantics actions on a core text field node, chosen by kind. Kinds other than 1
 * pass the AnnotatedString's plain text, together with the node's A, B and G, to N0 and report
 * true. Kind 1 hands out the current layout result.
 */
package app.input

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.ui.text.AnnotatedString

class SemanticsActionHandler(
    val semanticsNode: CoreTextFieldSemanticsModifierNode,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 ->
                {
                    val text = p1 as AnnotatedString
                    // Only kind 0 sets these two values to true before the shared N0 call; the
                    // else branch skips them.
                    semanticsNode.A.t.value = true
                    semanticsNode.A.s.value = true
                    CoreTextFieldSemanticsModifierNode.N0(
                        semanticsNode.A,
                        text.text,
                        semanticsNode.B,
                        semanticsNode.G
                    )
                    return true
                }

            1 ->
                {
                    val list = p1 as MutableList<Any?>
                    // With no layout result yet, the list is left unchanged and false is returned.
                    // Otherwise its value is appended and true is returned.
                    if (semanticsNode.A.layoutResult != null) {
                        val layoutResult = semanticsNode.A.layoutResult!!
                        list.add(
                            layoutResult.value
                        )
                        return true
                    }
                    return false
                }

            else ->
                {
                    val text = p1 as AnnotatedString
                    CoreTextFieldSemanticsModifierNode.N0(
                        semanticsNode.A,
                        text.text,
                        semanticsNode.B,
                        semanticsNode.G
                    )
                    return true
                }
        }
    }
}
