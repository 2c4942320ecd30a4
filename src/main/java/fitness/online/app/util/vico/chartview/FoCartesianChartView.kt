package fitness.online.app.util.vico.chartview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.MutableChartValues

/**
 * The app's view for a Vico [CartesianChart]. [mutableChartValues] is the one holder the view
 * refills for every new model, so values of an earlier model must be cleared before it is reused.
 */
open class FoCartesianChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The chart drawn by this view; null until one is set. Setting it redraws the view.
     */
    var chart: CartesianChart? = null
        set(value) {
            field = value
            invalidate()
        }

    val mutableChartValues: FoMutableChartValues = FoMutableChartValues()
}

/**
 * Reusable chart values: [wrapped] is what the chart fills in, [clear] resets it for a new model.
 */
class FoMutableChartValues {

    val wrapped: MutableChartValues = MutableChartValues()

    fun clear() {
        wrapped.reset()
    }
}

/**
 * A snapshot of the current values that later refills of the holder do not change. Y ranges are
 * copied for the default, start and end positions; a position with no range of its own reads the
 * default one, as in the holder.
 */
fun FoMutableChartValues.toImmutable(): ChartValues {
    val source = wrapped
    val yRanges = listOf(null, AxisPosition.Vertical.Start, AxisPosition.Vertical.End)
        .associateWith { position ->
            // A holder with no ranges at all (for example, just cleared) throws on every read.
            runCatching { source.getYRange(position) }.getOrNull()
                ?.let { range -> ImmutableYRange(range.minY, range.maxY, range.length) }
        }
    return ImmutableChartValues(
        minX = source.minX,
        maxX = source.maxX,
        xStep = source.xStep,
        model = source.model,
        yRanges = yRanges,
    )
}

private data class ImmutableYRange(
    override val minY: Double,
    override val maxY: Double,
    override val length: Double,
) : ChartValues.YRange

private data class ImmutableChartValues(
    override val minX: Double,
    override val maxX: Double,
    override val xStep: Double,
    override val model: CartesianChartModel,
    private val yRanges: Map<AxisPosition.Vertical?, ChartValues.YRange?>,
) : ChartValues {

    override fun getYRange(axisPosition: AxisPosition.Vertical?): ChartValues.YRange =
        yRanges[axisPosition] ?: yRanges[null] ?: throw NoSuchElementException("No y range for $axisPosition.")
}
