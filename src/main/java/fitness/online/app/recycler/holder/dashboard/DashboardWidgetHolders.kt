/*
 * Binds the dashboard's widget rows: a title row, a calendar and text-only statistic cards.
 * WidgetCardTextHolder serves four item classes and picks its rows and locked state in bind by the
 * item's class. It rebuilds its row views on every bind. Click listeners are attached once and
 * look up the holder's current item on each tap.
 */
package fitness.online.app.recycler.holder.dashboard

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.ChartIndicatorViewModel
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.databinding.ItemDashboardCalendarBinding
import fitness.online.app.databinding.ItemDashboardWidgetTitleBinding
import fitness.online.app.databinding.ItemWidgetCardTextBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.recycler.item.dashboard.TrainingDashboardWidgetTitleItem
import fitness.online.app.recycler.item.dashboard.WidgetMeasurementItem
import fitness.online.app.recycler.item.dashboard.WidgetPieItem
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutChartItem
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutLockedItem
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.MonthOnChangeListener

/** A widget's title; its action button shows when the item has a more-click and runs it. */
class WidgetTitleHolder(private val binding: ItemDashboardWidgetTitleBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        binding.buttonAction.setOnClickListener { (item as? TrainingDashboardWidgetTitleItem)?.moreClickListener?.invoke() }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val titleItem = item as TrainingDashboardWidgetTitleItem
        binding.textTitle.text = titleItem.data.title
        // titleSize.size is read as scaled pixels, so the title follows the user's font scale.
        binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleItem.data.titleSize.size)
        // The button is hidden, not just inert, when the item has no more-click.
        binding.buttonAction.isVisible = titleItem.moreClickListener != null
    }
}

/** The workout calendar; a day tap and a month change go to the item. */
class WidgetCalendarHolder(private val binding: ItemDashboardCalendarBinding) : UniversalAdapter.ItemHolder(binding.root) {
    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val calendarItem = item as TrainingDashboardCalendarItem
        // New listeners are made on every bind and capture this item, so calendar taps reach the
        // item bound last.
        binding.calendar.setup(
            calendarItem.data,
            DayOnClickListener { day -> calendarItem.dispatchOnClick(day) },
            MonthOnChangeListener { month -> calendarItem.dispatchOnMonthChanged(month) },
        )
    }
}

/**
 * A statistics widget as rows of text: the pie's slices of the current period, or a chart's
 * indicators. A locked widget shows the subscription line instead, and a tap on it goes to the
 * item's subscription click.
 */
class WidgetCardTextHolder(private val binding: ItemWidgetCardTextBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        binding.textLocked.setOnClickListener {
            // Only the two classes that have a subscription click react. Any other item, or a pie
            // item without onSubscriptionClick, ignores the tap.
            when (val current = item) {
                is WidgetPieItem -> current.onSubscriptionClick?.invoke()
                is WidgetWorkoutLockedItem -> current.onSubscriptionClick()
            }
        }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val rows: List<String>
        val locked: Boolean
        when (item) {
            is WidgetPieItem -> {
                // A pie without a subscription shows the lock line, but its slices are still
                // listed.
                locked = !item.hasSubscription
                // Only the selected period is listed; a period with no chart data gives no rows.
                val dataSet = item.data.chartData[item.currentPeriodType]?.dataSet
                // An entry labelled Legs with value 25.0 gives "Legs: 25%", and 12.34 gives "Legs:
                // 12.3%" in an English locale.
                rows = dataSet?.entries.orEmpty().map { "${it.label}: ${formatPercent(it.value)}%" }
            }
            is WidgetWorkoutLockedItem -> {
                locked = true
                rows = emptyList()
            }
            is WidgetWorkoutChartItem -> {
                locked = false
                rows = indicatorRows(item.data.chartData)
            }
            is WidgetMeasurementItem -> {
                locked = false
                // A measurement lists only the indicators of the side currently chosen; a side
                // with no chart gives no rows.
                rows = indicatorRows(item.data.chartData[item.currentSide])
            }
            else -> {
                locked = false
                rows = emptyList()
            }
        }
        binding.textLocked.isVisible = locked
        // Clearing first keeps a recycled card from stacking its previous item's rows above the
        // new ones.
        binding.rows.removeAllViews()
        rows.forEach { row ->
            binding.rows.addView(TextView(binding.root.context).apply {
                text = row
                // The rows are built in code, so their colour is set here, not by a layout.
                setTextColor(ContextCompat.getColor(context, R.color.textPrimary))
            })
        }
    }

    /**
     * Missing indicators and a null chart are dropped; the rest keep first-to-fourth order.
     */
    private fun indicatorRows(chart: IndicatorLineChartViewModel<*>?): List<String> =
        listOfNotNull(chart?.firstIndicator, chart?.secondIndicator, chart?.thirdIndicator, chart?.fourthIndicator)
            .map(::indicatorRow)

    /**
     * An indicator without a label shows its value alone.
     */
    private fun indicatorRow(indicator: ChartIndicatorViewModel): String =
        indicator.label?.let { "$it: ${indicator.value}" } ?: indicator.value

    /**
     * value % 1f is 0 only for whole numbers: 40.0 prints 40, and 33.333 prints 33.3, with the
     * separator taken from the default locale.
     */
    private fun formatPercent(value: Float): String =
        if (value % 1f == 0f) value.toInt().toString() else "%.1f".format(value)
}
