/*
 * Two-mode function object: switch 0 fills an InspectorInfo named padding with the stored Float as
 * Dp, and any other switch sets it as a LightManager.Builder's intensity; both return Unit.
 */
package app.functions

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

import com.google.android.filament.LightManager

class ModifierValueLambda(val value: Float, val switch: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when(switch) {
            0 -> {
                val this_ = value as InspectorInfo
                this_.apply {
                    name = "padding"
                    // this.value is the InspectorInfo's own field, and the labeled reference reads
                    // the stored Float.
                    this.value = Dp(this@ModifierValueLambda.value)
                }
                Unit
            }
            else -> {
                val builder = value as LightManager.Builder
                builder.intensity(this@ModifierValueLambda.value)
                Unit
            }
        }
    }
}
