/*
 * Binds a dashboard list item that shows one measurement's line chart, a row of tabs choosing
 * which chart side is shown, and a marker button. A full bind draws the chart for the item's
 * current side, rebuilds the tabs and styles the marker. A partial bind reacts only to the payload
 * keys built by WidgetMeasurementDelegateItem.getChangePayload. The tab layout's tag holds the
 * side on screen and is shared between selectTab and the tab listener. Scroll positions are kept
 * per parameter and side in MeasurementWidgetScroll.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.MeasurementWidgetScroll
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.databinding.ItemWidgetMeasurementChartBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.extensions.setDebounceOnClickListener
import fitness.online.app.util.extensions.setTabBackground
import fitness.online.app.util.orZero
import fitness.online.app.util.vico.chartview.FoScrollHandler
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * onMarkerClicked receives the parameter id as a Long. onSideSelected fires only when the user
 * picks a tab whose side differs from the one already shown.
 */
fun widgetMeasurementDelegate(
    onMarkerClicked: (Long) -> Unit,
    onSideSelected: (WidgetType, MeasurementChartSide) -> Unit,
) = adapterDelegateViewBinding<WidgetMeasurementDelegateItem, AdapterDelegateItem, ItemWidgetMeasurementChartBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemWidgetMeasurementChartBinding::class.inflate(
            inflater = layoutInflater,
            root = parent,
            attachToRoot = false,
        )
    },
    on = { item, _, _ -> item is WidgetMeasurementDelegateItem },
) {
    // Shows the chart for the given side, or the empty view when the item has no data for that
    // side. The chart is made invisible rather than gone, so it keeps its space in the layout.
    fun bindChart(binding: ItemWidgetMeasurementChartBinding, item: WidgetMeasurementDelegateItem, side: MeasurementChartSide) {
        val chart = binding.chartView

        // Otherwise listeners from an earlier bind of this recycled view would keep saving scroll
        // under the old parameter or side.
        chart.clearScrollListeners()

        item.chartData[side].apply {
            val isShowEmpty = this == null
            binding.emptyView.isGone = isShowEmpty.not()
            chart.isInvisible = isShowEmpty

            if (this != null) {
                // Counts the points in the first series of the first layer. A missing level, or a
                // layer that is not a line layer, gives 0 through orZero.
                val chartPoints =
                    (chartModel.chartModel.models.firstOrNull() as? LineCartesianLayerModel)?.series?.firstOrNull()?.size.orZero()

                // When hasBiggerSize is true for this parameter, side and point count, setupModel
                // gets null instead of the saved position.
                val scroll =
                    if (MeasurementWidgetScroll.hasBiggerSize(item.measurementParameter, side, dataSize = chartPoints)) null
                    else MeasurementWidgetScroll.getScroll(item.measurementParameter, side)

                chart.setupModel(this, scroll)

                // The listener captures this bind's item and side, and the next bindChart call
                // removes it.
                chart.addScrollListener(
                    listener = object : FoScrollHandler.Listener {
                        override fun onScrolled(scroll: Float) {
                            // Only remember the position when the chart can actually be scrolled
                            if (chart.binding.chartView.scrollHandler.maxValue > 0f) {
                                MeasurementWidgetScroll.saveScroll(
                                    measurementParameter = item.measurementParameter,
                                    side = side,
                                    value = scroll,
                                )
                            }
                        }
                    },
                )
            }
        }

    }

    fun selectTab(
        binding: ItemWidgetMeasurementChartBinding,
        side: MeasurementChartSide,
    ) = with(binding.tabLayout) {
        // The side is written into the tag before selecting. onTabSelected then finds the tag
        // equal to the tab's side and does not report this programmatic change as a user choice.
        tag = side
        // Selects the first tab tagged with the side and stops there. If no tab matches, only the
        // tag changes.
        repeat(tabCount) { index ->
            getTabAt(index)?.let { tab ->
                if (tab.tag == side) {
                    if (!tab.isSelected) {
                        tab.select()
                    }
                    return@with
                }
            }
        }
    }

    fun bindTabs(binding: ItemWidgetMeasurementChartBinding, item: WidgetMeasurementDelegateItem) {
        with (binding.tabLayout) {
            // The old listener is removed first, so neither removing nor re-adding tabs reports a
            // side through onSideSelected.
            clearOnTabSelectedListeners()

            removeAllTabs()

            val tabsUi = item.tabsUi
            isVisible = tabsUi != null

            setTabBackground(item.tabBackground)

            // With no tabs UI, the layout stays empty and hidden.
            if (tabsUi == null) return

            tabsUi.tabs.forEach { tabUi ->
                newTab().apply {
                    text = binding.root.context.getString(tabUi.titleResId)
                    tag = tabUi.side
                    // TabLayout auto-selects the first tab added to an empty layout. No listener
                    // is attached yet, so that selection goes unreported.
                    addTab(this)
                }
            }

            val widgetType = item.measurementParameter.widgetType

            val listener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val side = tab?.tag as? MeasurementChartSide ?: return
                    // Skips a selection of the side already shown, which includes any selection
                    // made by selectTab.
                    if (binding.tabLayout.tag as? MeasurementChartSide != side) {
                        binding.tabLayout.tag = side
                        onSideSelected(widgetType, side)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }

            // This runs before the listener is added, so restoring the item's side never calls
            // onSideSelected.
            selectTab(binding = binding, side = item.currentSide)

            addOnTabSelectedListener(listener)
        }
    }

    // Set once per view holder. item is read at click time, so the id is always that of the item
    // currently bound.
    binding.marker.setDebounceOnClickListener { onMarkerClicked(item.measurementParameter.id.toLong()) }

    bind { payloads ->
        if (payloads.isNotEmpty()) {
            // Every map among the payloads is applied, in order.
            payloads
                .mapNotNull { it as? Map<*, *> }
                .forEach { payloadMap ->
                    with(binding) {
                        // Within one map, the chart is redrawn first and the tabs are rebuilt
                        // next. The side change comes last, so a freshly rebuilt tab row is then
                        // synced to the new side.
                        if (payloadMap.containsKey(WidgetMeasurementDelegateItem.PAYLOAD_DATA_CHANGED)) {
                            bindChart(binding = binding, item = item, side = item.currentSide)
                        }

                        if (payloadMap.containsKey(WidgetMeasurementDelegateItem.PAYLOAD_TABS_VISIBILITY_CHANGED)
                            || payloadMap.containsKey(WidgetMeasurementDelegateItem.PAYLOAD_TAB_BACKGROUND_CHANGED)
                        ) {
                            bindTabs(binding = binding, item = item)
                        }

                        if (payloadMap.containsKey(WidgetMeasurementDelegateItem.PAYLOAD_SIDE_CHANGED)) {
                            // Uses the side carried in the payload, which getChangePayload sets to
                            // the new item's currentSide. If the value is not a side, return@bind
                            // ends the whole bind, including any later maps.
                            bindChart(
                                binding = binding,
                                item = item,
                                side = payloadMap[WidgetMeasurementDelegateItem.PAYLOAD_SIDE_CHANGED]
                                    as? MeasurementChartSide
                                    ?: return@bind,
                            )
                            selectTab(
                                binding = binding,
                                side = payloadMap[WidgetMeasurementDelegateItem.PAYLOAD_SIDE_CHANGED]
                                    as? MeasurementChartSide
                                    ?: return@bind,
                            )
                        }
                    }
                }
        } else {
            // Without payloads, the holder is bound from scratch: chart, tabs and marker.
            with(binding.root) {
                with(binding) {
                    with(item) {
                        bindChart(binding, item, side = item.currentSide)
                        bindTabs(binding, item)

                        with(binding.marker) {
                            background = null
                            // The title comes from the titleRes helper in
                            // MeasurementsChartFragment's scope for this parameter.
                            text = with(MeasurementsChartFragment) { context.getString(measurementParameter.titleRes()) }
                            setTextColor(context.getColor(R.color.ds_warm_grey))
                        }
                    }
                }
            }
        }
    }
}
