/*
 * Holds the loading and swipe-refresh flags, the selected pie chart type and the list items; the
 * defaults describe an idle, empty state.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isLoading: Boolean = false,
    val isSwipeRefreshEnabled: Boolean = false,
    val selectedPieChartType: MusclePieChartType = MusclePieChartType.STANDARD,
    val items: List<AdapterDelegateItem> = listOf(),
)
