// Relies on foundation-layout internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.rowColumnParentData
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Placement callback for a column that keeps the measured children, the policy, both axis sizes,
 * the measure scope and a position array; invoke reads positions by child index, so it needs one
 * entry per placeable.
 */
class ColumnPlacementLambda(
    val placeables: Array<Placeable>,
    val measurePolicy: ColumnMeasurePolicy,
    val crossAxisSize: Int,
    val mainAxisSize: Int,
    val measureScope: MeasureScope,
    val positions: IntArray
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            val childCrossAlignment = placeable.rowColumnParentData?.crossAxisAlignment
            val layoutDirection = measureScope.layoutDirection
            // A child's own crossAxisAlignment wins; only when its parent data or alignment is
            // null does measurePolicy.b align it, from 0 over the same space, crossAxisSize minus
            // the child's a.
            val x = childCrossAlignment?.align(
                crossAxisSize - placeable.a,
                layoutDirection,
                placeable,
                mainAxisSize,
            ) ?: measurePolicy.b.align(
                0,
                crossAxisSize - placeable.a,
                layoutDirection
            )
            // The aligned value comes before positions[index].
            Placeable.PlacementScope.w(scope, placeable, x, positions[index])
        }
    }
}
