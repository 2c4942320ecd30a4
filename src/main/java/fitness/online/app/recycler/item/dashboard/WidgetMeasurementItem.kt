/*
 * Deprecated dashboard item for a measurement chart that exposes the listener for marker taps and
 * keeps the chosen chart side in prefs storage. The side is stored per widget type of the
 * measurement parameter rather than per item. On read it passes through
 * MeasurementChartPairResolver together with the parameter, so the returned side can differ from
 * the stored one. The tab background arrives through HighlightedTabsWidgetItem.
 */
package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartPairResolver
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetPrefsStorage
import fitness.online.app.recycler.data.dashboard.WidgetMeasurementData
import fitness.online.app.recycler.decoration.widget_background.HighlightedTabsWidgetItem

@Deprecated("")
class WidgetMeasurementItem(
    data: WidgetMeasurementData,
    val onMeasurementMarkerClickListener: OnMeasurementMarkerClickListener,
    private val measurementChartWidgetPrefsStorage: MeasurementChartWidgetPrefsStorage
) : BaseItem<WidgetMeasurementData>(data), HighlightedTabsWidgetItem {

    /**
     * Starts as a drawable resource id and is replaced by whatever setTabBackground receives.
     */
    var selectedTabIndex = R.drawable.bg_tab_bar_item

    override fun setTabBackground(selectedTabIndex: Int) {
        this.selectedTabIndex = selectedTabIndex
    }

    var currentSide: MeasurementChartSide
        get() {
            val parameter = data.measurementParameter
            val widgetType = data.measurementParameter.widgetType
            // The stored side is keyed by widget type, so all items sharing that type share it.
            val storedSide = measurementChartWidgetPrefsStorage.getCurrentSide(widgetType)
            // The resolver decides from both the parameter and the stored side, so setting a side
            // and reading it back can yield a different value.
            return MeasurementChartPairResolver.resolveSelectedSide(parameter, storedSide)
        }
        set(side) {
            val widgetType = data.measurementParameter.widgetType
            measurementChartWidgetPrefsStorage.setCurrentSide(widgetType, side)
        }
}
