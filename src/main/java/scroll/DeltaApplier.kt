/*
 * Subtracts each delta from the shared remainingOffset and passes the new remainder to onStep.
 * Both mode branches do the same.
 */
package scroll

import kotlin.jvm.internal.Ref

class DeltaApplier(
    val remainingOffset: Ref.FloatRef,
    val onStep: (Float) -> Unit,
    val mode: Int
) : (Float) -> Unit {

    override fun invoke(delta: Float) {
        when (mode) {
            0 -> {
                // Example: remaining 100 and delta 30 leave 70, which onStep receives.
                remainingOffset.element -= delta
                onStep(remainingOffset.element)
            }
            else -> {
                remainingOffset.element -= delta
                onStep(remainingOffset.element)
            }
        }
    }
}
