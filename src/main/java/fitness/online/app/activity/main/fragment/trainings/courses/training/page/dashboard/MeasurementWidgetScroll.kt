/*
 * Remembers, for the whole process, the last scroll offset and data size of each measurement
 * chart, keyed by parameter id and chart side.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter

object MeasurementWidgetScroll {
    /**
     * Scroll offsets by composite key; a missing entry makes getScroll return null.
     */
    private val scrollsByKey = mutableMapOf<String, Float>()
    /**
     * Last data size seen by hasBiggerSize, kept apart from scroll offsets so removeScroll leaves
     * it in place.
     */
    private val dataSizesByKey = mutableMapOf<String, Int>()

    /**
     * Example: a parameter with id 7 on a side named LEFT gives "7:LEFT".
     */
    private fun createKey(
        parameter: MeasurementParameter,
        side: MeasurementChartSide
    ) = "${parameter.id}:${side.name}"

    fun getScroll(
        measurementParameter: MeasurementParameter,
        side: MeasurementChartSide
    ): Float? =
        scrollsByKey[createKey(measurementParameter, side)]

    fun saveScroll(
        measurementParameter: MeasurementParameter,
        side: MeasurementChartSide,
        value: Float
    ) {
        val key = createKey(measurementParameter, side)
        scrollsByKey[key] = value
    }

    fun removeScroll(
        measurementParameter: MeasurementParameter,
        side: MeasurementChartSide
    ) {
        scrollsByKey.remove(createKey(measurementParameter, side))
    }

    fun hasBiggerSize(
        measurementParameter: MeasurementParameter,
        side: MeasurementChartSide,
        dataSize: Int
    ): Boolean {
        val key = createKey(measurementParameter, side)
        // An unseen key counts as size 0, so a first call with size 5 returns true and a first
        // call with 0 returns false. The new size is always stored, so a later call with 5 returns
        // false, with 3 returns false, and then with 4 returns true.
        val hasBiggerSize = (dataSizesByKey[key] ?: 0) < dataSize
        dataSizesByKey[key] = dataSize
        return hasBiggerSize
    }
}
