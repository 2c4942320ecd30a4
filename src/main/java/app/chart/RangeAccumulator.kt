package app.chart

import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel

import kotlin.math.max
import kotlin.math.min

/**
 * Slots should start at extremes, e.g. max at -Infinity, or the seeds enter the range.
 */
class RangeAccumulator(val index:Int, val maxValues: FloatArray, val minValues: FloatArray):
    (LineCartesianLayerModel.Entry, Float, Float, Float?, Float?) -> Unit {
    override fun invoke(p1: LineCartesianLayerModel.Entry, p2: Float, p3: Float, p4: Float?, p5: Float?) {
        // Only the entry's y is folded in; the other four arguments are ignored.
        maxValues[index] = max(maxValues[index], p1.y.toFloat())
        minValues[index] = min(minValues[index], p1.y.toFloat())
    }
}
