/*
 * Holds three two-argument lambdas chosen by case index: two render composables with the Composer
 * as first argument, and one acts as the operation of a coroutine context fold. In the fold case
 * the Ref holds a second context that loses entries as they are merged, so it is shared across
 * successive calls.
 */
package compose.bridge

import androidx.compose.foundation.text.SelectionToolbarAndHandles
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fitness.online.app.chat.ui.chatlist.sections.QuickNavCircleLabel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

class ComposeContentWrapper(
    private val value: Any?,
    private val flag: Boolean,
    changed: Int,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes the case index to 1, the context-folding branch, with the Ref as the captured value
     * and changed set to 0.
     */
    constructor(contextRef: Ref.ObjectRef<CoroutineContext>, flag: Boolean) : this(contextRef, flag, 0, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            // Recomposes the quick navigation circle label
            0 -> {
                val text = value as String
                val composer = p1 as Composer
                QuickNavCircleLabel(text, flag, composer, updateChangedFlags(1))
                Unit
            }

            // Folds an element into the context, copying or merging copyable thread context elements
            1 -> {
                val contextRef = value as Ref.ObjectRef<CoroutineContext>
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Elements that are not copyable are added as they are, replacing any element with
                // the same key in the accumulated context.
                if (element !is CopyableThreadContextElement<*>) {
                    context + element
                } else {
                    // A copyable element whose key is present in the Ref's context is merged with
                    // that entry, which is then removed from the Ref so it is not merged twice;
                    // otherwise the element is copied for the child only when flag is true.
                    val removed = contextRef.element[element.key]
                    if (removed == null) {
                        context + if (flag) element.copyForChild() else element
                    } else {
                        contextRef.element = contextRef.element.minusKey(element.key)
                        context +
                            (element as CopyableThreadContextElement<Any?>).mergeForChild(removed)
                    }
                }
            }

            // Recomposes the text field selection toolbar and handles
            else -> {
                val manager = value as TextFieldSelectionManager
                val composer = p1 as Composer
                SelectionToolbarAndHandles(manager, flag, composer, updateChangedFlags(1))
                Unit
            }
        }
}
