/*
 * Gives a clickable node two no-argument callbacks, chosen by kind. The indication path reads the
 * current LocalIndication value and rejects anything that is not an IndicationNodeFactory with
 * IllegalArgumentException. It then stores the factory in P. When that replaces a different
 * earlier factory, it passes any non-null R to L0, clears R and calls P0, but only if R was set or
 * Z is false. The other path calls the function stored in L and returns true.
 */
package app.lambdas3

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.ui.node.currentValueOf

// kind 0 takes the indication factory from LocalIndication; any other kind runs the node's click callback
class ClickableNodeAction(val node: AbstractClickableNode, val kind: Int) : () -> Any {

    /**
     * Kind 0 returns Unit, and other kinds return true.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val indication = node.currentValueOf(LocalIndication)
            // A plain Indication fails here, before the node is changed at all.
            if (indication !is IndicationNodeFactory) {
                throwIllegalArgumentException(
                    "clickable only supports IndicationNodeFactory instances provided to " +
                        "LocalIndication, but Indication was provided instead. Either migrate the " +
                        "Indication implementation to implement IndicationNodeFactory, or use the " +
                        "other clickable overload that takes an Indication parameter, and " +
                        "explicitly pass LocalIndication.current there. You can also use " +
                        "ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; " +
                        "note that this flag will be removed in a future release and is only " +
                        "intended to be a temporary migration aid. The Indication instance " +
                        "provided here was: $indication"
                )
            }
            // The old value is read before the write so the comparison below can detect a change.
            val previousIndication = node.P
            val newIndication = indication as IndicationNodeFactory
            node.P = newIndication

            // Reset indication only if it has changed
            if (previousIndication != null && newIndication != previousIndication) {
                // Nothing is reset on the first assignment, when the old value is null, or when
                // the new factory equals the old one. When R is null and Z is true, the node is
                // also left as is.
                val indicationNode = node.R
                if (indicationNode != null || !node.Z) {
                    if (indicationNode != null) {
                        node.L0(indicationNode)
                    }
                    node.R = null
                    node.P0()
                }
            }
            Unit
        }

        else -> {
            node.L.invoke()
            // true is returned only after the callback has run without throwing.
            true
        }
    }
}
