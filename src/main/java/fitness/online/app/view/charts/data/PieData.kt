package fitness.online.app.view.charts.data

/**
 * The data of one pie chart: a single [dataSet].
 */
class PieData(
    val dataSet: PieDataSet
) {

    val dataSets: List<PieDataSet>
        get() = listOf(dataSet)

    fun getDataSetByIndex(index: Int): PieDataSet? = dataSets.getOrNull(index)

    /** Number of top level slices */
    val entryCount: Int
        get() = dataSet.entryCount

    /** Sum of the top level values, the whole of the pie */
    val yValueSum: Float
        get() = dataSet.entries.sumOf { it.y.toDouble() }.toFloat()
}
