package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import app.chat2.DelegateBindingAccessor
import app.dashboard.actions.ActionDispatcher
import app.dashboard.actions.UiUpdateAction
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
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import app.dispatch.TaskRunnable
import fitness.online.app.R
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.core.util.PxDpConvertHelper
import fitness.online.app.databinding.ItemWidgetPieBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import fitness.online.app.view.charts.data.PieData
import app.dispatch2.DelegatingFunction2
import java.util.WeakHashMap

/**
 * Shared by every item: the second one animates the parent, and when it ends it hands over to the
 * first, which animates the item itself.
 */
private val heightTransition = ChangeBounds().apply { setDuration(200L) }
private val heightTransitionSecond = ChangeBounds().apply { setDuration(200L) }
/**
 * At most one pending listener per animated parent; a newer height change replaces the older one.
 */
private val listenersByParent =
    WeakHashMap<ViewGroup, Transition.TransitionListener>()

/**
 * Cancels the pending update stored in the tag, so of several quick tab switches only the last one
 * runs.
 */
private fun TabLayout.clearDebounce() {
    (getTag(R.id.debounce_runnable_tag) as? Runnable)?.let { oldRunnable ->
        removeCallbacks(oldRunnable)
    }
    setTag(R.id.debounce_runnable_tag, null)
}

private fun TabLayout.addTextTab(
    @StringRes textTab: Int,
) {
    val tab = newTab().apply {
        // The string resource doubles as the tab id, which onTabSelected maps back to a period.
        setId(textTab)
        setText(context.getString(textTab))
    }
    addTab(tab)
}

private fun bindChart(
    binding: ItemWidgetPieBinding,
    item: WidgetPieDelegateItem,
    type: WorkoutStatisticPeriodType,
    onChartDataSet: (() -> Unit)?,
) {
    // A period missing from the data clears the chart and counts as zero entries.
    val pieData = item.data.chartData[type] as PieData?
    binding.pieChart.setData(pieData)
    val size = pieData?.entryCount ?: 0
    // With a legend, the height in dp grows with the entry count: 9 entries give 360dp and 3 give
    // 300dp. Without a legend it stays at 300dp.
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
            // When the item sits in a parent, animate the parent so neighbouring views move with
            // the height change.
            if (currentParent.parent is ViewGroup) {
                currentParent = parent.parent as ViewGroup
            }
            val key = currentParent
            // Detach the superseded listener so it cannot start a follow-up transition for an
            // outdated bind.
            val oldListener = listenersByParent.remove(key)
            if (oldListener != null) {
                heightTransitionSecond.removeListener(oldListener)
            }

            val listener = object : Transition.TransitionListener {
                // Cancelled or finished alike, drop the entry and let the item animate its own
                // bounds.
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

                override fun onTransitionEnd(transition: Transition) {
                    listenersByParent.remove(key)
                    TransitionManager.beginDelayedTransition(binding.root, heightTransition)
                }
            }
            listenersByParent[key] = listener
            heightTransitionSecond.addListener(listener)
            // Must run before the layout params change so the new height is captured and animated.
            TransitionManager.beginDelayedTransition(key, heightTransitionSecond)
            binding.pieChart.updateLayoutParams {
                this@updateLayoutParams.height = pxHeight
            }
        }
    }
    if (size == 0) {
        binding.noDataView.visibility = VISIBLE
    } else {
        binding.noDataView.visibility = GONE
        // Only called when the chart has entries.
        onChartDataSet?.invoke()
    }

    binding.pieChart.invalidate()
}

private class TabSelectedListener(
    private val tabLayout: TabLayout,
    private val updateAction: DelegateBindingAccessor,
    private val binding: ItemWidgetPieBinding,
    private val onChartDataSet: (() -> Unit)?,
    private val onStatsTabSelected: ((WidgetType, WorkoutStatisticPeriodType) -> Unit)?,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab or an unknown id falls back to ALL_TIME.
        val type = when (tab?.id) {
            R.string.pie_graph_tab_last -> WorkoutStatisticPeriodType.LAST_DAY
            R.string.pie_graph_tab_week -> WorkoutStatisticPeriodType.WEEK
            R.string.pie_graph_tab_month -> WorkoutStatisticPeriodType.MONTH
            else -> WorkoutStatisticPeriodType.ALL_TIME
        }
        UiUpdateAction(
            updateAction,
            binding,
            type,
            onChartDataSet,
            onStatsTabSelected,
            1,
        ).let { uiUpdateAction ->
            // Debounce quick tab switches before updating the chart
            tabLayout.clearDebounce()
            val runnable = TaskRunnable(29, tabLayout, uiUpdateAction)
            tabLayout.setTag(R.id.debounce_runnable_tag, runnable)
            // While detached, the runnable is only stored in the tag and never posted.
            if (tabLayout.isAttachedToWindow) {
                tabLayout.postDelayed(runnable, 250L)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}

private fun bindSubscriptionClick(
    binding: ItemWidgetPieBinding,
    hasSubscription: Boolean,
    item: WidgetPieDelegateItem,
    onSubscriptionClick: ((WidgetType) -> Unit)?,
) {
    with(binding.subscriptionOverlay) {
        visibility = if (hasSubscription) GONE else VISIBLE
        if (!hasSubscription) {
            setOnClickListener { onSubscriptionClick?.invoke(item.type) }
        } else {
            // Clears a listener left over from an earlier bind of a recycled view.
            setOnClickListener(null)
        }
    }
}

fun widgetPieDelegate(
    onSubscriptionClick: ((WidgetType) -> Unit)?,
    onStatsTabSelected: ((WidgetType, WorkoutStatisticPeriodType) -> Unit)?,
    onChartDataSet: (() -> Unit)?,
): AdapterDelegate<List<AdapterDelegateItem>> {
    val actionDispatcher = ActionDispatcher(10)
    val binder = PieDelegateBinder(
        onSubscriptionClick,
        onStatsTabSelected,
        onChartDataSet,
    )
    val payloadHandler = DelegatingFunction2(
        6,
        onSubscriptionClick,
        onChartDataSet,
    )
    return DslViewBindingListAdapterDelegate<WidgetPieDelegateItem, AdapterDelegateItem, ItemWidgetPieBinding>(
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            inflate(ItemWidgetPieBinding::class, layoutInflater, parent, false)
        },
        { item: AdapterDelegateItem, _: List<AdapterDelegateItem>, _: Int -> item is WidgetPieDelegateItem },
        {
            actionDispatcher(this)
            bind { payloads: List<Any> ->
                when {
                    // Empty payloads mean a full bind. Otherwise only the first Map payload is
                    // applied, and payloads of other types are ignored.
                    payloads.isEmpty() -> binder(this)
                    else -> payloads
                        .filterIsInstance<Map<String, Any?>>()
                        .firstOrNull()
                        ?.let { changes ->
                            payloadHandler(this, changes)
                        }
                }
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
}
