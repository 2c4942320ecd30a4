/*
 * Each invocation consumes the pointer change and stores the given float in the shared FloatRef.
 * Both variant branches run the same two steps, so the variant has no effect on the result.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class PointerFloatUpdater(val target: Ref.FloatRef, val variant: Int) : (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, consumeDelta: Float) {
        when (variant) {
            0 -> {
                change.consume()
                target.element = consumeDelta
            }
            else -> {
                change.consume()
                target.element = consumeDelta
            }
        }
    }
}
