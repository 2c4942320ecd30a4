/*
 * Runs one of many small callbacks on a single untyped argument, choosing the callback by the
 * integer kind fixed at construction. The callbacks fall into four groups: binders that fill
 * dashboard list view holders, Orbit-style reducers that return changed copies of view states,
 * reads and writes on the post_new_comments table through a SQLite connection, and one-line
 * handlers for throwables and dialogs. Every call goes through invoke, which casts the argument to
 * the type the chosen branch expects and returns Unit, a new state object or a query result. The
 * only state an instance holds is kind, so one instance serves repeated calls, but each caller
 * must pass the argument type that its kind expects.
 */
package app.dashboard.actions

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import fitness.online.app.R
import fitness.online.app.activity.debug.DebugClickAction
import fitness.online.app.activity.main.fragment.charts.widget.MeasurementsChartView
import fitness.online.app.activity.main.fragment.measurements.edit.ImageViewState
import fitness.online.app.activity.main.fragment.measurements.edit.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.WorkoutWidgetScroll
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNotificationDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.EditDashboardButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MeasurementsButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MuscleAnalyticsModelNoSubscriptionDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetRecommendationDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartLockedDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartScrollListener
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.heightTransition
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.LoadingStateType
import fitness.online.app.activity.zenviLio.ViewState as ZenviLioViewState
import fitness.online.app.activity.prileTec.share.standard.weak.ViewState as ShareWeakViewState
import fitness.online.app.databinding.ItemButtonBinding
import fitness.online.app.databinding.ItemDashboardRecommendationBinding
import fitness.online.app.databinding.ItemDebugRootItemBinding
import fitness.online.app.databinding.ItemMuscleAnalyticsModelNoSubscriptionBinding
import fitness.online.app.databinding.ItemNotificationBinding
import fitness.online.app.databinding.ItemPlainTextButtonBinding
import fitness.online.app.databinding.ItemTextAndButtonsBinding
import fitness.online.app.databinding.ItemWidgetWorkoutChartBinding
import fitness.online.app.databinding.ItemWidgetWorkoutChartLockedBinding
import fitness.online.app.databinding.LayoutAdviceContentBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.uiKit.utils.extensions.setFillStyle
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.setDrawable
import fitness.online.app.util.viewbinding.context
import fitness.online.app.util.viewbinding.inflate
import org.orbitmvi.orbit.syntax.IntentContext
import timber.log.Timber

/**
 * Bundles several small view-binding, state and database callbacks, selected by [kind].
 */
class ActionDispatcher(val kind: Int) : Function1<Any?, Any?> {

    /**
     * The result type depends on kind: Unit for binders and handlers, a state copy for reducers,
     * and Long?, Int or Unit for the database branches. An argument of an unrelated class fails at
     * once with ClassCastException. Generic binding types are erased, though, so a holder with the
     * wrong binding class fails only when its binding is first used.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the holder class is checked at run time here. The ItemDebugRootItemBinding
                // type is enforced when binding.root is read.
                val adapterDelegateViewBindingViewHolder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemDebugRootItemBinding>
                (adapterDelegateViewBindingViewHolder.binding.root).setDefaultDebounceOnClickListener(
                    DebugClickAction(adapterDelegateViewBindingViewHolder, 1)
                )
                // DebugClickAction gets the holder and the constant 1 and is installed through the
                // debounced listener extension on the row root.
                Unit
            }
            // Kinds 1 and 2 both build a new ImageViewState from the given one through copyState.
            // They differ only in the boolean and the final int passed.
            1 -> ImageViewState.copyState(p1 as ImageViewState, null, false, null, 1)
            2 -> ImageViewState.copyState(p1 as ImageViewState, null, true, null, 11)
            // In a reducer the current state is read from the Orbit IntentContext and a copy is
            // returned. Only loadingState changes, and the state object passed in is left as it
            // was.
            3 -> (p1 as IntentContext<ViewState, *>).state.copy(loadingState = LoadingStateType.ProgressBar)
            4 -> (p1 as IntentContext<ViewState, *>).state.copy(loadingState = LoadingStateType.None)
            5 -> {
                // The local p1 shadows the parameter with the cast holder, so the lines below
                // reach binding and item without casting again.
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemTextAndButtonsBinding>
                val text = (p1.item as DashboardNextButtonDelegateItem).messageText.getString(p1.context)
                p1.binding.text.setText(text)
                // The message line hides for blank text, so "" or "   " collapses the view, while
                // the two buttons always get their text.
                p1.binding.text.isVisible = text.isNotBlank()
                p1.binding.resetButton.setText((p1.item as DashboardNextButtonDelegateItem).resetButtonText.getString(p1.context))
                p1.binding.startButton.setText((p1.item as DashboardNextButtonDelegateItem).startButtonText.getString(p1.context))
                Unit
            }
            6 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemPlainTextButtonBinding>
                p1.binding.button.setText((p1.item as EditDashboardButtonDelegateItem).textUi.getString(p1.context))
                Unit
            }
            7 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemButtonBinding>
                // The text is resolved against the button's own context rather than the holder's,
                // and the fill style comes from the item.
                p1.binding.button.setText((p1.item as MeasurementsButtonDelegateItem).textUi.getString(p1.binding.button.context))
                p1.binding.button.setFillStyle((p1.item as MeasurementsButtonDelegateItem).buttonStyle)
                Unit
            }
            8 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemMuscleAnalyticsModelNoSubscriptionBinding>
                (p1.binding.image).setImageResource((p1.item as MuscleAnalyticsModelNoSubscriptionDelegateItem).imageResId)
                val selectedPeriod =
                    (p1.item as MuscleAnalyticsModelNoSubscriptionDelegateItem).selectedPeriod
                // The selected period is stored as the tab layout's tag, which lets other code on
                // this view read it back without the item.
                p1.binding.tabLayout.tag = selectedPeriod
                // The tab is chosen by the enum ordinal. If the ordinal is past the last tab,
                // getTabAt returns null and no tab is selected.
                p1.binding.tabLayout.getTabAt(selectedPeriod.ordinal)?.select()
                Unit
            }
            9 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemNotificationBinding>
                // Text, icon and background all come from the notification type, so the three
                // always match that type.
                p1.binding.text.setText((p1.item as DashboardNotificationDelegateItem).type.textRes())
                p1.binding.icon.setImageResource((p1.item as DashboardNotificationDelegateItem).type.iconRes())
                p1.binding.container.setBackgroundResource((p1.item as DashboardNotificationDelegateItem).type.backgroundRes())
                Unit
            }
            10 -> {
                p1 as AdapterDelegateViewBindingViewHolder<*, *>
                heightTransition
                Unit
            }
            11 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemDashboardRecommendationBinding>
                val item = p1.item as WidgetRecommendationDelegateItem

                // Both visibility flags are applied before anything else. When showContent is
                // false, the earlier advice rows stay in the hidden container untouched.
                p1.binding.dashboardAdviceContent.isVisible = item.showContent
                p1.binding.dashboardAdviceDescription.isVisible = item.showDescription

                if (item.showContent) {
                    val adviceLayout = p1.binding.dashboardAdviceContent
                    val advices = item.advices

                    // Extra rows are removed from the end until no more rows remain than advices.
                    // For example, 5 rows and 3 advices means the last 2 rows are removed.
                    while (adviceLayout.childCount > advices.size) {
                        adviceLayout.removeViewAt(adviceLayout.childCount - 1)
                    }

                    advices.forEachIndexed { index, ui ->
                        val binding = when {
                            // An existing row at this index is reused by binding to it, which
                            // avoids inflating a new one on every bind.
                            index < adviceLayout.childCount -> {
                                LayoutAdviceContentBinding.bind(adviceLayout.getChildAt(index))
                            }
                            else -> {
                                // A missing row is inflated without attaching (attachToRoot false)
                                // and then added at its index. For example, 1 row and 3 advices
                                // reuses row 0 and inflates rows 1 and 2 in order.
                                LayoutAdviceContentBinding::class.inflate(
                                    LayoutInflater.from(adviceLayout.context),
                                    adviceLayout,
                                    false
                                ).also {
                                    adviceLayout.addView(it.root, index)
                                }
                            }
                        }

                        val adviceIcon = binding.adviceIcon
                        val description = binding.adviceText
                        adviceIcon.setImageResource(ui.iconResId)
                        binding.adviceTitle.setText(ui.title.getString(binding.context))
                        val text = ui.text?.getString(binding.context)
                        // The description hides when the text is null or empty. Its text is set
                        // anyway, so a null value also clears old text left in a reused row.
                        description.isVisible = text.isNullOrEmpty().not()
                        description.text = text
                    }
                }
                Unit
            }
            12 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemWidgetWorkoutChartBinding>
                val positionKey =
                    (p1.item as WidgetWorkoutChartDelegateItem).widgetType
                val chartData = (p1.item as WidgetWorkoutChartDelegateItem).chartData
                val chartView: MeasurementsChartView = p1.binding.chartView
                // With no chart data the chart is made invisible, so it keeps its layout space,
                // and the placeholder is shown in its place.
                chartView.isInvisible = chartData == null
                p1.binding.placeholder.isVisible = chartData == null

                chartData?.let { chartData ->
                    chartView.isVisible = true
                    val model = chartData.chartModel.chartModel.models.firstOrNull()
                    // The item count is the size of the first series of the first layer model, but
                    // only if that model is a LineCartesianLayerModel. Any other case gives 0.
                    val itemsCount =
                        (model as? LineCartesianLayerModel)?.series?.firstOrNull()?.size ?: 0
                    val scrollState =
                        when (WorkoutWidgetScroll.hasBiggerSize(positionKey.name, itemsCount)) {
                            true -> null
                            false -> WorkoutWidgetScroll.getScroll(positionKey.name)
                        }
                    // Old listeners are cleared before setup so a recycled holder does not gather
                    // one listener per bind. The new listener is added only after setupModel, so
                    // it is not attached while the model and scroll are being applied.
                    chartView.clearScrollListeners()
                    chartView.setupModel(chartData, scroll = scrollState)
                    chartView.addScrollListener(
                        WidgetWorkoutChartScrollListener(
                            chartView = chartView, positionKey = positionKey.name
                        )
                    )
                }
                Unit
            }
            13 -> {
                val p1 = p1 as AdapterDelegateViewBindingViewHolder<*, ItemWidgetWorkoutChartLockedBinding>
                val workoutChartLockView = p1.binding.workoutChartLockView
                // The locked overlay drawable is picked by widget type, and each of the five
                // listed types has its own background.
                val widgetType = (p1.item as WidgetWorkoutChartLockedDelegateItem).widgetType
                workoutChartLockView.setDrawable(
                    when (widgetType) {
                        WidgetType.WORKOUTS_DURATION -> R.drawable.bg_line_chart_lock_workouts_duration
                        WidgetType.CALORIES_CONSUMPTION -> R.drawable.bg_line_chart_lock_calories
                        WidgetType.HEART_RATE -> R.drawable.bg_line_chart_lock_heart_rate
                        WidgetType.LIFTED_WEIGHT -> R.drawable.bg_line_chart_lock_lifted_weight
                        WidgetType.REST_DURATION -> R.drawable.bg_line_chart_lock_rest_duration
                        else -> error(
                            "Widget type ($widgetType) is not supported for locked chart"
                        )
                    }
                )
                Unit
            }
            // Kinds 14 to 20 change a single flag on the ZenviLio view state copy: isLoading set
            // true or false, or isRefreshing set true.
            14 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isLoading = true)
            15 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isLoading = false)
            16 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isLoading = false)
            17 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isRefreshing = true)
            18 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isLoading = true)
            19 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isLoading = false)
            20 -> (p1 as IntentContext<ZenviLioViewState, *>).state.copy(isRefreshing = true)
            // While a screenshot is being made, the share content and size tabs are hidden and
            // progress is shown. currentScreenshotUri is cleared so no earlier screenshot stays in
            // the state.
            21 -> (p1 as IntentContext<ShareWeakViewState, *>).state.copy(
                isShareContentVisible = false,
                isSelectSizeTabsVisible = false,
                isProgressVisible = true,
                currentScreenshotUri = null
            )
            // This reverses the flags set by kind 21 but leaves currentScreenshotUri as it is in
            // the current state.
            22 -> (p1 as IntentContext<ShareWeakViewState, *>).state.copy(
                isShareContentVisible = true,
                isSelectSizeTabsVisible = true,
                isProgressVisible = false
            )
            23 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "\n        SELECT post_id FROM post_new_comments \n        WHERE has_new_comments = 1 \n        ORDER BY post_id ASC \n        LIMIT 1\n        "
                )
                try {
                    // The result is the lowest post_id whose has_new_comments is 1. It is null
                    // when no row matches or the column is SQL NULL, and LIMIT 1 means one step is
                    // enough.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    // The statement is closed in finally, so it is released even if step or a
                    // getter throws.
                    statement.close()
                }
            }
            24 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM post_new_comments WHERE has_new_comments = 1")
                try {
                    // COUNT(*) yields one row even on an empty table, giving 0. toInt keeps only
                    // the low 32 bits of the long.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val connection = p1 as SQLiteConnection
                // Every row is deleted, whatever its has_new_comments value. The boolean from step
                // is not used.
                val statement = connection.prepare("DELETE FROM post_new_comments")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            26 -> {
                val connection = p1 as SQLiteConnection
                // This runs the same count query as kind 24 and returns the same Int result.
                val statement = connection.prepare("SELECT COUNT(*) FROM post_new_comments WHERE has_new_comments = 1")
                try {
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            27 -> {
                // The throwable is logged at error level through Timber's planted trees, and
                // nothing is rethrown.
                Timber.e(p1 as Throwable)
                Unit
            }
            28 -> {
                (p1 as DialogInterface).dismiss()
                Unit
            }
            else -> {
                p1 as OnBackPressedCallback
                Unit
            }
        }
    }
}
