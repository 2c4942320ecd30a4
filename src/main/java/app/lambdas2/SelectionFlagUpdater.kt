/*
 * Visits elements while sharing a Boolean flag with the caller: mode 0 clears it for any
 * SelectableInfo with non-empty input text, and other modes fold a scrollable node's value into it
 * and return its negation.
 */
package app.lambdas2

import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.Ref

class SelectionFlagUpdater(val changed: Ref.BooleanRef, val mode: Int): Function1<Any?, Any?>  {



override fun invoke(element: Any?): Any? {

when(mode){
0 -> {
(element as SelectableInfo)


if (element.inputText.isNotEmpty()) {
                changed.element = false
            }


}

else -> {
(element as TraversableNode)


// Once true the flag stays true; otherwise it takes the node's value, so false in with a node
// value of true gives true and returns false.
if (!changed.element)
            {
                // Each node passed here must be a ScrollableContainerNode, or the cast throws.
                changed.element = (element as ScrollableContainerNode).v
            }
            else{
                changed.element = true
            }
            return !changed.element
}
}



return Unit
}
}
