/*
 * Runs on each animation frame and turns the change in animated value since the last frame into
 * scrolling. initialOffset records how much has already been applied. Mode 0 hands deltas to c and
 * stops at targetOffset. Other modes scroll through scrollScope directly.
 */
package scroll

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.c
import androidx.compose.foundation.gestures.snapping.e
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FlingStepAction(
    val targetOffset: Float,
    val initialOffset: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val onScroll: (Float) -> Unit,
    val mode: Int
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        if (mode == 0) {
            val currentValue = scope.value
            // Example: with target 200 and value 210, the delta passed is e's result minus the
            // previous offset, then the animation stops.
            if (abs(currentValue) >= abs(targetOffset)) {
                val clamped = e(currentValue, targetOffset)
                c(scope, scrollScope, onScroll, clamped - initialOffset.element)
                scope.cancelAnimation()
                initialOffset.element = clamped
            } else {
                c(scope, scrollScope, onScroll, currentValue - initialOffset.element)
                initialOffset.element = currentValue
            }
        } else {
            val snapValue = e(scope.value, targetOffset)
            val chunkDelta = snapValue - initialOffset.element
            var consumed = 0f
            try {
                consumed = scrollScope.scrollBy(chunkDelta)
            } catch (e: CancellationException) {
                scope.cancelAnimation()
            }
            onScroll.invoke(consumed)
            // Stop once the scroll could not take the whole step or the value had to be clamped.
            if (abs(chunkDelta - consumed) > 0.5f || snapValue != scope.value) {
                scope.cancelAnimation()
            }
            // Only the consumed amount is added, so the next frame's delta is measured from what
            // actually scrolled.
            initialOffset.element += consumed
        }
    }
}
