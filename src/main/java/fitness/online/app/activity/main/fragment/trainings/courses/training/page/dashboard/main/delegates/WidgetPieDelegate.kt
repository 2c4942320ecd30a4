/*
 * Provides an adapter delegate that shows a pie-chart widget card. A full bind goes through
 * PieDelegateBinder, and a partial update goes through applyPayload, which reads a map of change
 * keys. Period tabs use their string resource as the tab id. TabSelectedListener maps that id to a
 * WorkoutStatisticPeriodType and waits 250 ms, keeping the pending update in the TabLayout's tag,
 * before calling bindChart and the tab callback. bindChart loads the period's data, sizes the
 * chart by entry count with a two-stage height animation, and toggles the no-data view. The
 * transitions and the listener map are top-level, so every bound card shares them.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.R
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.core.util.PxDpConvertHelper
import fitness.online.app.databinding.ItemWidgetPieBinding
import fitness.online.app.util.extensions.setTabBackground
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import fitness.online.app.view.charts.data.PieData
import java.util.WeakHashMap

/**
 * Inner-stage transition, run on the card itself after the outer stage ends or is cancelled.
 */
private val heightTransition = ChangeBounds().apply { setDuration(200L) }
/**
 * Outer-stage transition, run on the card's parent; its listeners are tracked in listenersByParent
 * so each parent keeps at most one pending listener.
 */
private val heightTransitionSecond = ChangeBounds().apply { setDuration(200L) }
/**
 * Weak keys let a parent view that is gone be collected without its entry being removed by hand.
 */
private val listenersByParent =
    WeakHashMap<ViewGroup, Transition.TransitionListener>()

/**
 * Cancels any pending update stored in the tag and clears the tag, so an earlier tab selection
 * cannot fire after a later one.
 */
internal fun TabLayout.clearDebounce() {
    (getTag(R.id.debounce_runnable_tag) as? Runnable)?.let { oldRunnable ->
        removeCallbacks(oldRunnable)
    }
    setTag(R.id.debounce_runnable_tag, null)
}

internal fun TabLayout.addTextTab(
    @StringRes textTab: Int,
) {
    val tab = newTab().apply {
        // The id is the string resource itself; TabSelectedListener maps these ids back to a
        // period type.
        setId(textTab)
        setText(context.getString(textTab))
    }
    addTab(tab)
}

internal fun bindChart(
    binding: ItemWidgetPieBinding,
    item: WidgetPieDelegateItem,
    type: WorkoutStatisticPeriodType,
    onChartDataSet: (() -> Unit)?,
) {
    // A period with no entry gives null, which clears the chart and counts as zero entries below.
    val pieData = item.data.chartData[type] as PieData?
    binding.pieChart.setData(pieData)
    val size = pieData?.entryCount ?: 0
    // Height grows with entry count only when the legend is drawn: with a legend, 9 entries give
    // 360dp, 4 give 320dp and 3 give 300dp; without a legend it is always 300dp.
    val pxHeight = PxDpConvertHelper.dpToPx(
        if (!item.drawLegend) {
            300f
        } else {
            when {
                size >= 10 -> 380f
                size >= 8 -> 360f
                size >= 4 -> 320f
                else -> 300f
            }
        },
        binding.pieChart.context,
    ).toInt()
    binding.root.let { parent ->
        if (pxHeight != binding.pieChart.height) {
            // Animate the height change on the enclosing list when there is one
            var currentParent: ViewGroup = parent
            // When the card sits in a parent ViewGroup, that parent becomes the transition root so
            // neighbouring views move with the resize.
            if (currentParent.parent is ViewGroup) {
                currentParent = parent.parent as ViewGroup
            }
            val key = currentParent
            // Drops the listener left by an earlier resize of the same parent, so a superseded
            // animation does not start a second inner stage.
            val oldListener = listenersByParent.remove(key)
            if (oldListener != null) {
                heightTransitionSecond.removeListener(oldListener)
            }

            val listener = object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {
                    listenersByParent.remove(key)
                    TransitionManager.beginDelayedTransition(binding.root, heightTransition)
                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {

                }

                override fun onTransitionStart(transition: Transition) {

                }

                // When the outer stage finishes, the listener unregisters itself so it fires once,
                // then starts the inner stage on the card.
                override fun onTransitionEnd(transition: Transition) {
                    listenersByParent.remove(key)
                    heightTransitionSecond.removeListener(this)
                    TransitionManager.beginDelayedTransition(binding.root, heightTransition)
                }
            }
            listenersByParent[key] = listener
            heightTransitionSecond.addListener(listener)
            // The delayed transition must start before the height change so the new height is
            // captured as the animated end state.
            TransitionManager.beginDelayedTransition(key, heightTransitionSecond)
            binding.pieChart.updateLayoutParams {
                this@updateLayoutParams.height = pxHeight
            }
        }
    }
    // With no entries the placeholder is shown and onChartDataSet is not called.
    if (size == 0) {
        binding.noDataView.visibility = VISIBLE
    } else {
        binding.noDataView.visibility = GONE
        onChartDataSet?.invoke()
    }

    binding.pieChart.invalidate()
}

internal class TabSelectedListener(
    private val tabLayout: TabLayout,
    private val getItem: () -> WidgetPieDelegateItem,
    private val binding: ItemWidgetPieBinding,
    private val onChartDataSet: (() -> Unit)?,
    private val onStatsTabSelected: ((WidgetType, WorkoutStatisticPeriodType) -> Unit)?,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null or unrecognised tab id falls back to ALL_TIME.
        val type = when (tab?.id) {
            R.string.pie_graph_tab_last -> WorkoutStatisticPeriodType.LAST_DAY
            R.string.pie_graph_tab_week -> WorkoutStatisticPeriodType.WEEK
            R.string.pie_graph_tab_month -> WorkoutStatisticPeriodType.MONTH
            else -> WorkoutStatisticPeriodType.ALL_TIME
        }
        // The item is read through getItem when the delayed update runs, not at selection time, so
        // a rebind during the delay is picked up.
        val uiUpdateAction = {
            val item = getItem()
            bindChart(binding, item, type, onChartDataSet)
            onStatsTabSelected?.invoke(item.widgetType, type)
        }
        run {
            // Debounce quick tab switches before updating the chart
            tabLayout.clearDebounce()
            // The tag is cleared before the update runs.
            val runnable = Runnable {
                tabLayout.setTag(R.id.debounce_runnable_tag, null)
                uiUpdateAction()
            }
            tabLayout.setTag(R.id.debounce_runnable_tag, runnable)
            if (tabLayout.isAttachedToWindow) {
                tabLayout.postDelayed(runnable, 250L)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}

/**
 * The overlay covers the widget when there is no subscription, and a tap reports the widget type;
 * with a subscription it is hidden and its click handler removed.
 */
internal fun bindSubscriptionClick(
    binding: ItemWidgetPieBinding,
    hasSubscription: Boolean,
    item: WidgetPieDelegateItem,
    onSubscriptionClick: ((WidgetType) -> Unit)?,
) {
    with(binding.subscriptionOverlay) {
        visibility = if (hasSubscription) GONE else VISIBLE
        if (!hasSubscription) {
            setOnClickListener { onSubscriptionClick?.invoke(item.widgetType) }
        } else {
            setOnClickListener(null)
        }
    }
}

fun widgetPieDelegate(
    onSubscriptionClick: ((WidgetType) -> Unit)?,
    onStatsTabSelected: ((WidgetType, WorkoutStatisticPeriodType) -> Unit)?,
    onChartDataSet: (() -> Unit)?,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // One binder is created per delegate and shared by every view holder it creates.
    val binder = PieDelegateBinder(
        onSubscriptionClick,
        onStatsTabSelected,
        onChartDataSet,
    )
    return adapterDelegateViewBinding<WidgetPieDelegateItem, AdapterDelegateItem, ItemWidgetPieBinding>(
        viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
            inflate(ItemWidgetPieBinding::class, layoutInflater, parent, false)
        },
        on = { item: AdapterDelegateItem, _: List<AdapterDelegateItem>, _: Int -> item is WidgetPieDelegateItem },
        block = {
            bind { payloads: List<Any> ->
                when {
                    // Empty payloads mean a full bind. Otherwise every Map payload is applied, in
                    // order, and payloads of other types are ignored.
                    payloads.isEmpty() -> binder(this)
                    else -> payloads
                        .filterIsInstance<Map<String, Any?>>()
                        .forEach { changes ->
                            applyPayload(this, changes, onSubscriptionClick, onChartDataSet)
                        }
                }
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
}

/**
 * Applies a change payload. Each key is optional; an absent key, or a value of another type, leaves
 * that part of the view untouched.
 */
private fun applyPayload(
    holder: AdapterDelegateViewBindingViewHolder<WidgetPieDelegateItem, ItemWidgetPieBinding>,
    payload: Map<String, Any?>,
    onSubscriptionClick: ((WidgetType) -> Unit)?,
    onChartDataSet: (() -> Unit)?,
) {
    val binding = holder.binding
    val tabBackground = payload[WidgetPieDelegateItem.PAYLOAD_TAB_BACKGROUND_CHANGED] as? Int
    if (tabBackground != null) {
        binding.tabLayout.setTabBackground(tabBackground)
    }
    val showLegend = payload[WidgetPieDelegateItem.PAYLOAD_LEGEND_CHANGED] as? Boolean
    val legendChanged = if (showLegend != null) {
        // Toggling the legend also changes the chart's extra offsets, with tighter margins when
        // the legend takes space.
        binding.pieChart.legend.isEnabled = showLegend
        if (showLegend) {
            binding.pieChart.setExtraOffsets(6.0f, 12.0f, 6.0f, 12.0f)
        } else {
            binding.pieChart.setExtraOffsets(10.0f, 20.0f, 10.0f, 20.0f)
        }
        true
    } else {
        false
    }
    // Only a literal true counts; a missing key or any other value means the data did not change.
    val dataChanged = payload[WidgetPieDelegateItem.PAYLOAD_DATA_CHANGED] == true
    val statType = payload[WidgetPieDelegateItem.PAYLOAD_STAT_TYPE_CHANGED] as? WorkoutStatisticPeriodType
    val statTypeChanged = if (statType == null) {
        false
    } else {
        // The tab index is the enum ordinal. A missing tab is skipped, but the stat type still
        // counts as changed.
        val tab = binding.tabLayout.getTabAt(statType.ordinal)
        if (tab != null && !tab.isSelected) {
            tab.select()
            // Cancels the delayed update that a tab listener on this layout may have queued for
            // the selection, since the chart is rebound below when needed.
            binding.tabLayout.clearDebounce()
        }
        true
    }
    val item = holder.item
    val subscription = payload[WidgetPieDelegateItem.PAYLOAD_SUBSCRIPTION_CHANGED] as? Boolean
    // Stays false when the key is absent or false, so only a true value is counted among the
    // rebind triggers.
    var subscribed = false
    if (subscription != null) {
        subscribed = subscription
        bindSubscriptionClick(binding, subscribed, item, onSubscriptionClick)
    }
    if (listOf(legendChanged, dataChanged, statTypeChanged, subscribed).any { it }) {
        // A stat type from the payload wins; otherwise the item's current type is used.
        val selectedType = statType ?: item.currentUserStatType
        bindChart(binding, item, selectedType, onChartDataSet)
    }
}
