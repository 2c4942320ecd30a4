package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.ChartIndicatorViewModel
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.dashboard.WidgetWorkoutData
import fitness.online.app.recycler.item.dashboard.OnWorkoutMarkerClickListener
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutChartItem
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutLockedItem
import fitness.online.app.util.chart.toArrowType
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.subscription.SubscriptionHelper
import fitness.online.app.util.units.UnitsHelper
import fitness.online.app.util.vico.ChartColorStyle
import fitness.online.app.util.vico.ChartDiffValueFormatter
import fitness.online.app.util.vico.ChartProgressValueFormatter
import fitness.online.app.util.vico.SingleLineChartModel
import java.time.Duration
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartLockedDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartDelegateItem

/**
 * Builds the chart widgets of workout results: duration, rest, lifted weight, heart rate and
 * calories, one point per finished workout.
 */
@OptIn(ExperimentalUuidApi::class)
class WorkoutChartWidgetBuilder {

    /**
     * Without a subscription or trial the locked widget is returned, and a tap on it goes to
     * [onSubscriptionClick]. With [showAllWorkouts] the chart shows every result, otherwise only
     * those of the active course.
     */
    fun build(
        widgetType: WidgetType,
        showAllWorkouts: Boolean,
        instantFormatterFactory: InstantFormatterFactory,
        workoutDataPack: WorkoutDataPack,
        onWorkoutMarkerClickListener: OnWorkoutMarkerClickListener,
        onSubscriptionClick: () -> Unit
    ): BaseItem<*> {
        if (!SubscriptionHelper.INSTANCE_HOLDER.instance.hasSubscriptionOrTrial()) {
            return WidgetWorkoutLockedItem(widgetType, onSubscriptionClick)
        }
        val results = if (showAllWorkouts) {
            workoutDataPack.allPrileTec
        } else {
            workoutDataPack.activeCoursePrileTec
        }
        return WidgetWorkoutChartItem(
            WidgetWorkoutData(widgetType, buildChartData(widgetType, results, instantFormatterFactory)),
            onWorkoutMarkerClickListener
        )
    }

    /**
     * The dashboard's workout chart of [widgetType]: locked without a subscription or trial,
     * else the chart of every result ([showAllWorkouts]) or of the active course's.
     */
    fun buildDelegateItem(
        widgetType: WidgetType,
        instantFormatterFactory: InstantFormatterFactory,
        workoutDataPack: WorkoutDataPack,
        hasSubscriptionOrTrial: Boolean,
        showAllWorkouts: Boolean,
    ): AdapterDelegateItem {
        if (!hasSubscriptionOrTrial) return WidgetWorkoutChartLockedDelegateItem(widgetType)
        val results = if (showAllWorkouts) workoutDataPack.allPrileTec else workoutDataPack.activeCoursePrileTec
        return WidgetWorkoutChartDelegateItem(widgetType, buildChartData(widgetType, results, instantFormatterFactory))
    }

    private class Point(val date: Instant, val value: Float, val result: WorkoutResult)

    /**
     * Null when no finished workout has a positive value for [widgetType]. Points are ordered by
     * end time; the marker payload of each point is its workout guid.
     */
    private fun buildChartData(
        widgetType: WidgetType,
        results: List<WorkoutResult>,
        instantFormatterFactory: InstantFormatterFactory
    ): IndicatorLineChartViewModel<SingleLineChartModel>? {
        val points = results
            .mapNotNull { result ->
                val endedAt = result.endedAt ?: return@mapNotNull null
                val value = result.valueFor(widgetType)?.takeIf { it > 0f } ?: return@mapNotNull null
                Point(endedAt, value, result)
            }
            .sortedBy { it.date }
            .takeIf { it.isNotEmpty() }
            ?: return null
        val values = points.map { it.value }
        val chartModel = SingleLineChartModel.Builder()
            .setValues(values)
            .setDates(points.map { it.date }, instantFormatterFactory.dateWithDiffYearInstantFormatter)
            .setStyle(widgetType.chartStyle())
            .enableClickableMarker(true, points.map { it.result.guid })
            .enableLineBottomBackground(true)
            .build(App.appContext)
        val currentValue = values.last()
        // Change over the whole range, and between the last two points (0 for a single point)
        val progressValue = currentValue - values.first()
        val lastDiffValue = if (values.size > 1) currentValue - values[values.lastIndex - 1] else 0f
        val progressFormatter = ChartProgressValueFormatter()
        val diffFormatter = ChartDiffValueFormatter()
        return IndicatorLineChartViewModel(
            firstIndicator = ChartIndicatorViewModel(
                value = progressFormatter.format(currentValue),
                description = null,
                arrowType = null,
                tooltip = R.string.chart_current_tooltip
            ),
            secondIndicator = null,
            thirdIndicator = ChartIndicatorViewModel(
                value = diffFormatter.format(progressValue),
                description = null,
                arrowType = null,
                tooltip = R.string.chart_progress_tooltip
            ),
            fourthIndicator = ChartIndicatorViewModel(
                value = diffFormatter.format(lastDiffValue),
                description = null,
                arrowType = lastDiffValue.toArrowType(),
                tooltip = R.string.chart_last_diff_tooltip
            ),
            chartModel = chartModel
        )
    }

    /**
     * Duration in minutes (from start and end, else the minutes done), rest as stored, lifted
     * weight in the user's units, pulse and calories as measured (calories fall back to the
     * calculated ones). Other widget types have no value.
     */
    private fun WorkoutResult.valueFor(widgetType: WidgetType): Float? = when (widgetType) {
        WidgetType.WORKOUTS_DURATION -> {
            val start = startedAt
            val end = endedAt
            if (start != null && end != null) {
                Duration.between(start, end).seconds / 60f
            } else {
                completionInfo.totalMinutesDone
            }
        }
        WidgetType.REST_DURATION -> completionInfo.restTimeAverage?.toFloat()
        WidgetType.LIFTED_WEIGHT -> completionInfo.totalWeightLiftedKg?.let {
            UnitsHelper.toUserWeight(it.toDouble()).value.toFloat()
        }
        WidgetType.HEART_RATE -> fitClientPulse?.toFloat()
        WidgetType.CALORIES_CONSUMPTION -> (fitClientCalories?.toDouble() ?: calculatedCalories)?.toFloat()
        else -> null
    }

    private fun WidgetType.chartStyle(): ChartColorStyle = when (this) {
        WidgetType.WORKOUTS_DURATION -> ChartColorStyle.Azure
        WidgetType.REST_DURATION -> ChartColorStyle.SkyDancer
        WidgetType.LIFTED_WEIGHT -> ChartColorStyle.Atlantis
        WidgetType.HEART_RATE -> ChartColorStyle.RoseDark
        WidgetType.CALORIES_CONSUMPTION -> ChartColorStyle.CarrotOrange
        else -> ChartColorStyle.Accent
    }
}
