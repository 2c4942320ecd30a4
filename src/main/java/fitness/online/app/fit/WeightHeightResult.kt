/*
 * Holds an optional weight and height, either of which may be missing.
 */
package fitness.online.app.fit

import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass

data class WeightHeightResult(
    val weight: Mass?,
    val height: Length?
) {

    companion object {
        /**
         * Each access builds a new all-null instance.
         */
        val EMPTY: WeightHeightResult get() = WeightHeightResult(null, null)
    }
}
