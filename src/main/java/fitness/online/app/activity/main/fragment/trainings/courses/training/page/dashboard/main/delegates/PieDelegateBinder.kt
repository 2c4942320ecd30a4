/*
 * Binds one pie chart statistics widget into a recycled view holder. It prepares the period tabs,
 * wires the tab and subscription callbacks, sets the chart's look and rotation, and then hands the
 * item to bindChart to fill in data. The tab listener and the tab state read the item through a
 * lambda over the holder, so later callbacks see whatever item the holder holds at that time. The
 * order matters: old listeners are removed and the current tab is selected before a new listener
 * is attached, so restoring the selection never reports a tab change.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.core.content.res.ResourcesCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.databinding.ItemWidgetPieBinding
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.StringUtils
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.setTabBackground
import fitness.online.app.view.charts.components.Legend
import fitness.online.app.view.charts.utils.Utils

class PieDelegateBinder(
    private val onSubscriptionClick: ((WidgetType) -> Unit)?,
    private val onStatsTabSelected: ((WidgetType, WorkoutStatisticPeriodType) -> Unit)?,
    private val onChartDataSet: (() -> Unit)?,
) : (AdapterDelegateViewBindingViewHolder<WidgetPieDelegateItem, ItemWidgetPieBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<WidgetPieDelegateItem, ItemWidgetPieBinding>) {
        val hasSubscription = holder.item.hasSubscription

        val binding = holder.binding
        val getItem = { holder.item }

        binding.tabLayout.let { tabs ->
            tabs.clearDebounce()
            tabs.clearOnTabSelectedListeners()

            // Tabs survive recycling, so they are created only on the first bind of a view.
            if (tabs.tabCount == 0) {
                // Tab positions are looked up by WorkoutStatisticPeriodType ordinal below, so this
                // order must match that enum's declaration order.
                tabs.addTextTab(R.string.pie_graph_tab_last)
                tabs.addTextTab(R.string.pie_graph_tab_week)
                tabs.addTextTab(R.string.pie_graph_tab_month)
                tabs.addTextTab(R.string.pie_graph_tab_all)
            }

            val item = getItem()
            tabs.setTabBackground(item.tabBackground)

            tabs.getTabAt(item.currentUserStatType.ordinal)?.let { tabToSelect ->
                if (!tabToSelect.isSelected) {
                    tabToSelect.select()
                }
            }
        }

        // Without a subscription no listener is attached, so tapping a tab reaches neither
        // onStatsTabSelected nor onChartDataSet.
        if (hasSubscription) {
            TabSelectedListener(
                tabLayout = binding.tabLayout,
                getItem = getItem,
                binding = binding,
                onChartDataSet = onChartDataSet,
                onStatsTabSelected = onStatsTabSelected
            ).also { listener ->
                binding.tabLayout.addOnTabSelectedListener(listener)
            }
        }

        bindSubscriptionClick(
            binding = binding,
            hasSubscription = hasSubscription,
            item = holder.item,
            onSubscriptionClick = onSubscriptionClick
        )

        val item = holder.item
        binding.pieChart.apply {
            setNoDataText(emptyString())
            setUsePercentValues(true)
            description.isEnabled = false
            setTransparentCircleRadius(60.0f)
            setHoleRadius(60.0f)
            if (item.drawLegend) {
                setExtraOffsets(6.0f, 12.0f, 6.0f, 12.0f)
            } else {
                setExtraOffsets(10.0f, 20.0f, 10.0f, 20.0f)
            }
            // Starts from the angle last stored for this widget type, so the rotation carries over
            // when the same kind of widget is bound again.
            setRotationAngle(PieAngleStore.get(item.widgetType))
            // Remember the rotation the user leaves the chart at for this widget.
            setOnAngleListener(WidgetPieAngleListener(item))
            setRotationEnabled(true)
            // Taps don't highlight slices, while dragging still rotates the chart.
            setHighlightPerTapEnabled(false)
            setEntryLabelTypeface(ResourcesCompat.getFont(context, R.font.font_regular))
            setEntryLabelTextSize(12.0f)
            setDrawEntryLabels(false)

            val legend = legend
            legend.isEnabled = item.drawLegend
            legend.textSize = Utils.convertDpToPixel(14.0f)
            legend.form = Legend.LegendForm.CIRCLE
            legend.isWordWrapEnabled = true
            legend.textColor = context.getColor(R.color.pieGraphLegendTextColor)
            // In right-to-left locales the legend entries run from the right edge and align to it.
            if (StringUtils.isRtl()) {
                legend.direction = Legend.LegendDirection.RIGHT_TO_LEFT
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            } else {
                legend.direction = Legend.LegendDirection.LEFT_TO_RIGHT
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            }
        }

        // Data is filled in last, for the item's current period, after the chart settings above
        // are in place.
        bindChart(
            binding = binding,
            item = holder.item,
            type = holder.item.currentUserStatType,
            onChartDataSet = onChartDataSet
        )
    }
}
