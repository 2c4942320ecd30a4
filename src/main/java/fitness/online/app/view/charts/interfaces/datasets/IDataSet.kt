package fitness.online.app.view.charts.interfaces.datasets

import android.graphics.Typeface
import fitness.online.app.view.charts.formatter.PercentFormatter

/** A chart's data set as its caller styles it: how its values are written, and in which typeface. */
interface IDataSet {
    fun setValueFormatter(formatter: PercentFormatter)

    fun setValueTypeface(typeface: Typeface?)
}
