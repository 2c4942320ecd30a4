/*
 * Pairs one measurement chart side with the string resource id used as its tab title.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide

data class MeasurementTabUi(
    val side: MeasurementChartSide,
    val titleResId: Int
)
