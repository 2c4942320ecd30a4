/*
 * Dispatches on mode to one of four unrelated behaviours, with callback's role differing in each:
 * mode 0 hands both arguments to callback and returns the second, mode 1 rebinds a measurement
 * chart widget from a map of change flags, mode 2 builds a list with callback and checks it
 * against a SaverScope, and other modes run callback as content under a Composer. Branches that do
 * not return early yield Unit.
 */
package app.collections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.e
import androidx.compose.runtime.g
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventStart

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindChart
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindTabs
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.selectTab
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.databinding.ItemWidgetMeasurementChartBinding

class DelegateLambda(val mode: Int, val callback: (Any?, Any?) -> Any?) : Function2<Any?, Any?, Any?> {


override fun invoke(_p1: Any?, _p2: Any?): Any? {

when(mode){
0 -> {
(_p1 as Int)
callback(_p1, _p2)
return _p2
}

1 -> {
(_p1 as AdapterDelegateViewBindingViewHolder<*, *>)
(_p2 as Map<*, *>)

val viewBinding = _p1.binding as ItemWidgetMeasurementChartBinding
val item = _p1.e() as WidgetMeasurementDelegateItem

// Only an exact true counts, so a missing key or false leaves the chart alone unless another flag
// fires.
val chartChanged = _p2["dataChanged"] == true
val currentSide = item.currentSide

// A side change is detected by the value's type alone: any MeasurementChartSide stored under this
// key counts.
val sideChanged = _p2["sideChanged"].let { it is MeasurementChartSide }
// For example, a payload holding only dataChanged=true rebinds the tabs, reselects the tab and
// redraws the chart.
val tabsVisibilityChanged = _p2["tabsVisibilityChanged"].let { it is Boolean } ||
                _p2["tabBackgroundChanged"].let { it is Int } || chartChanged

        // Without a new side the item's current side is kept.
        val newSide = _p2["sideChanged"].let { it as? MeasurementChartSide } ?: currentSide
        if (tabsVisibilityChanged) bindTabs(viewBinding, item, callback)
        // The tab is reselected for every payload, even an empty map.
        selectTab(viewBinding, newSide)
        if (chartChanged || sideChanged || tabsVisibilityChanged) bindChart(viewBinding, item, newSide)


}

2 -> {
(_p1 as SaverScope)

val list = callback(_p1, _p2) as List<*>
            // Null elements always pass; the first value the scope refuses throws
            // IllegalArgumentException naming its index.
            list.forEachIndexed { index: Int, value: Any? ->
                require(value == null || _p1.canBeSaved(value)) {
                    "item at index $index can't be saved: $value"
                }
            }
            // An empty list yields null, otherwise a new ArrayList copy.
            return if (list.isNotEmpty()) ArrayList(list) else null


}

else -> {
(_p1 as Composer)
(_p2 as Int)

if (_p1.k(_p2 and 0x1, _p2 and 0x3 != 0x2)) {
                if (e()) {
                    traceEventStart(-29901582, _p2, -1, "fitness.online.app.uiKit.theme.SolmeFenWrapper.<anonymous> (SolmeFenWrapper.kt:55)")
                }
                // The composer is passed through with 0 as the second argument.
                callback(_p1, 0)  // content Composable
                if (e()) {
                    g()
                }
            } else {
                _p1.t()
            }
}
}



return Unit
}
}
