/*
 * Reads both chart options from prefs synchronously and the dashboard flag on IO on the first view
 * attach, then sets all three switches and the legend's availability. Later changes are written
 * right away: the flag through MobileWidgetsHelper on IO, the chart options to prefs.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the widget's settings when the screen first shows and stores each change at once: the
 * dashboard flag in the user's dashboard widgets (synced to the profile), the chart options in
 * [widgetSettings].
 */
class PieWidgetSettingsPresenter(
    val widgetType: WidgetType,
    val widgetSettings: PieChartWidgetPrefsStorage,
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
) : PieWidgetSettingsContract.Presenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val drawBackground = widgetSettings.getDrawBackground(widgetType)
        val drawLegend = widgetSettings.getDrawLegend(widgetType)
        presenterScope.launch {
            val enabled = withContext(Dispatchers.IO) {
                dashboardWidgetsInteractor.isDashboardWidgetEnabled(widgetType, null)
            }
            runOnView {
                it.setOptionEnabled(enabled)
                it.setDrawBackground(drawBackground)
                it.setDrawLegend(drawLegend)
                // The legend switch is usable only while the background is drawn. False here
                // disables it even when the stored legend choice is true.
                it.setDrawLegendAvailable(drawBackground)
            }
        }
    }

    override fun setOptionEnabled(enabled: Boolean) {
        presenterScope.launch(Dispatchers.IO) {
            MobileWidgetsHelper.updateWidgetEnabled(Widget(widgetType, enabled))
        }
    }

    override fun setChartOptionEnabled(enabled: Boolean) {
        // Turning the background off keeps the stored legend choice. Only its switch is disabled
        // until the background is back.
        widgetSettings.setDrawBackground(widgetType, enabled)
        runOnView { it.setDrawLegendAvailable(enabled) }
    }

    override fun setChartDetailEnabled(enabled: Boolean) {
        // Stored only; the view already shows the user's choice, so nothing is sent back.
        widgetSettings.setDrawLegend(widgetType, enabled)
    }
}
