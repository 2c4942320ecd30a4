/*
 * Row model pairing a list id with the multilevel pie chart state that its adapter delegate copies
 * into the chart view.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.charts.charts.MultilevelPieChartView

data class MultilevelPieChartDelegateItem(
    override val id: String,
    val pieChartState: MultilevelPieChartView.State
) : AdapterDelegateItem
