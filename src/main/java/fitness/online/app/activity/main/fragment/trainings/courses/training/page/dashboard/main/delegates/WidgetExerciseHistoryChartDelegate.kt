/*
 * Builds the list adapter delegate for the exercise history widget. On creation it adds one tab
 * per ExerciseHistoryType and attaches an ExerciseHistoryTabSelector. Each bind selects the item's
 * tab, draws either the chart states or the premium state, and reattaches the scroll listener. The
 * chart area shows an error, loading or success state from the item's chart data, and success may
 * restore a saved scroll. Scroll positions live in ExerciseHistoryWidgetScroll, keyed by the
 * exercise id as a string. ExerciseHistoryScrollListener writes them, and this code reads them.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.ExerciseHistoryWidgetScroll
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType.DAYS
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType.MONTH
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType.WEEK
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType.YEAR
import fitness.online.app.databinding.ItemWidgetExerciseHistoryBinding
import fitness.online.app.recycler.data.dashboard.WidgetExerciseData
import fitness.online.app.util.vico.TwoLineChartModel
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The empty state's premium button calls onSubscriptionClick. onTypeSelected receives the exercise
 * id and the new type after a tab change.
 */
fun widgetExerciseHistoryChartDelegate(
    onSubscriptionClick: () -> Unit,
    onTypeSelected: (Long, ExerciseHistoryType) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<WidgetExerciseHistoryDelegateItem, ItemWidgetExerciseHistoryBinding>(
        block = {
            binding.tabLayout.run {
                // The order the tabs are added here must match the index mapping in bind: DAYS 0,
                // WEEK 1, MONTH 2, YEAR 3.
                addExerciseHistoryTab(R.string.exercise_history_days, type = DAYS)
                addExerciseHistoryTab(R.string.exercise_history_week, type = WEEK)
                addExerciseHistoryTab(R.string.exercise_history_month, type = MONTH)
                addExerciseHistoryTab(R.string.exercise_history_year, type = YEAR)
            }
            val tabSelector = ExerciseHistoryTabSelector(this, onTypeSelected)
            binding.tabLayout.addOnTabSelectedListener(tabSelector)
        },
        bind = {
            val type = item.currentExerciseHistoryType
            binding.run {
                // The tag holds the shown type, so selecting the tab here does not trigger a reload
                tabLayout.tag = type
                tabLayout.getTabAt(
                    when (type) {
                        DAYS -> 0
                        WEEK -> 1
                        MONTH -> 2
                        YEAR -> 3
                    }
                )?.select()
                updateState(binding = this, item = item)

                // The empty state offers the subscription only to a user without one.
                exerciseHistoryEmptyPremiumButton.isVisible = !item.hasSubscription
                exerciseHistoryEmptyPremiumButton.setOnClickListener { onSubscriptionClick() }
                // A recycled view still holds the previous item's listener. It is cleared first,
                // or scrolls would also be saved under the old exercise id.
                exerciseHistoryChart.clearScrollListeners()
                exerciseHistoryChart.addScrollListener(
                    ExerciseHistoryScrollListener(this, item.exerciseId.toString())
                )
            }
        },
    )

/**
 * Sets the tab's id to the string resource and its tag to the type that the selector reads back.
 */
private fun TabLayout.addExerciseHistoryTab(@StringRes text: Int, type: ExerciseHistoryType) {
    newTab().apply {
        id = text
        setText(context.getString(text))
        tag = type
        addTab(this)
    }
}

typealias AID = WidgetExerciseHistoryDelegateItem


/**
 * With a subscription, draws the chart for the item's current type; otherwise shows the premium
 * state.
 */
private fun updateState(
    binding: ItemWidgetExerciseHistoryBinding,
    item: AID,
) = when {
    item.hasSubscription -> binding.bindExerciseHistoryChart(
        item,
        item.currentExerciseHistoryType
    )

    else -> binding.bindPremium()
}

/**
 * Also called by the tab selector with a newly chosen type. The type picks which entry of the
 * success data's chartData map is shown.
 */
internal fun ItemWidgetExerciseHistoryBinding.bindExerciseHistoryChart(
    item: AID, type: ExerciseHistoryType
) {
    // Each branch sets the chart, progress bar and empty view together, so a recycled view never
    // keeps a stale mix.
    when (val data = item.chartData) {

        is WidgetExerciseData.Error -> {
            // isInvisible keeps the chart's layout space while the empty view is shown.
            exerciseHistoryChart.isInvisible = true
            progressBar.isVisible = false
            exerciseHistoryEmptyViewGroup.isVisible = true
        }
        is WidgetExerciseData.Loading -> {
            exerciseHistoryChart.isInvisible = true
            progressBar.isVisible = true
            exerciseHistoryEmptyViewGroup.isGone = true
        }
        is WidgetExerciseData.Success -> {
            (data.chartData[type])?.also { model: IndicatorLineChartViewModel<TwoLineChartModel> ->

                val dataSize =
                    (model.chartModel.chartModel.models.firstOrNull() as? LineCartesianLayerModel)?.series?.firstOrNull()?.size
                        ?: 0

                // dataSize is the point count of the first series in the first line layer, or 0 if
                // there is none. If hasBiggerSize holds for this key and size, setupModel gets a
                // null scroll. Otherwise it gets the saved position. A type missing from the map
                // skips setupModel entirely.
                val scroll = if (ExerciseHistoryWidgetScroll.hasBiggerSize(
                        key = item.exerciseId.toString(),
                        dataSize = dataSize
                    )
                ) null
                else ExerciseHistoryWidgetScroll.getScroll(item.exerciseId.toString())

                exerciseHistoryChart.setupModel(
                    model = model,
                    scroll = scroll,
                )
            }

            // True when the type has no entry or its model list is empty. For example, a missing
            // WEEK entry hides the chart and shows the empty view.
            val noData =
                data.chartData[type]?.chartModel?.chartModel?.models.isNullOrEmpty()
            exerciseHistoryChart.isInvisible = noData
            progressBar.isVisible = false
            exerciseHistoryEmptyViewGroup.isVisible = noData
        }
    }

}

/**
 * Selecting tab 0 (DAYS) reaches the selector, which returns at once because there is no
 * subscription.
 */
private fun ItemWidgetExerciseHistoryBinding.bindPremium() {
    tabLayout.getTabAt(0)?.select()
    progressBar.isInvisible = true
    exerciseHistoryChart.isInvisible = true
    exerciseHistoryEmptyViewGroup.isVisible = true
}
