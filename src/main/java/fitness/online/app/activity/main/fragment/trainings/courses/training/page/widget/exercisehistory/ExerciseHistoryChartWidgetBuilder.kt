package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.ChartIndicatorViewModel
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.recycler.data.dashboard.WidgetExerciseData
import fitness.online.app.util.chart.toArrowType
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.trainings.sync.HistorySyncResult
import fitness.online.app.util.vico.ChartColorStyle
import fitness.online.app.util.vico.ChartDiffValueFormatter
import fitness.online.app.util.vico.ChartProgressValueFormatter
import fitness.online.app.util.vico.TwoLineChartModel
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Builds the dashboard's exercise history widget: for each [ExerciseHistoryType] a chart of the
 * exercise's logged sets, one point per day, week, month or year. The first line is the best set
 * of the period (its weight, time or distance; its repetitions for an exercise done for
 * repetitions), the second the repetitions done in the period.
 */
class ExerciseHistoryChartWidgetBuilder {

    /**
     * The widget of [exerciseId]: loading while its history syncs, the error, or the charts of
     * every period type. With [showAllWorkouts] the sets of every course count, otherwise only
     * those of [activeCourseId]. Without a subscription or trial the item says so and the
     * delegate shows the subscription offer instead of a chart.
     */
    fun buildDelegateItem(
        exerciseId: Long,
        exerciseHistory: HistorySyncResult,
        handbookExercise: HandbookExercise?,
        instantFormatterFactory: InstantFormatterFactory,
        hasSubscriptionOrTrial: Boolean,
        showAllWorkouts: Boolean,
        currentExerciseHistoryType: ExerciseHistoryType,
        activeCourseId: Long?,
    ): WidgetExerciseHistoryDelegateItem {
        val chartData = when (exerciseHistory) {
            HistorySyncResult.InProgress -> WidgetExerciseData.Loading
            is HistorySyncResult.Error -> WidgetExerciseData.Error(exerciseHistory.error)
            is HistorySyncResult.Success -> {
                val sets = exerciseHistory.sets
                    .filterIsInstance<ExerciseCompletedSet>()
                    .filter { showAllWorkouts || it.courseId == activeCourseId }
                val byRepeats = handbookExercise?.exerciseType == HandbookExerciseType.FUNCTIONAL_REPEATS
                WidgetExerciseData.Success(
                    ExerciseHistoryType.entries
                        .mapNotNull { type -> buildChart(type, sets, byRepeats, instantFormatterFactory)?.let { type to it } }
                        .toMap()
                )
            }
        }
        return WidgetExerciseHistoryDelegateItem(
            exerciseId = exerciseId,
            chartData = chartData,
            hasSubscription = hasSubscriptionOrTrial,
            currentExerciseHistoryType = currentExerciseHistoryType,
            tabBackground = R.drawable.bg_tab_bar_item,
        )
    }

    /** Null when there is no set: the delegate then shows the empty view. */
    private fun buildChart(
        type: ExerciseHistoryType,
        sets: List<ExerciseCompletedSet>,
        byRepeats: Boolean,
        instantFormatterFactory: InstantFormatterFactory,
    ): IndicatorLineChartViewModel<TwoLineChartModel>? {
        if (sets.isEmpty()) return null
        val zone = ZoneId.systemDefault()
        val periods = sets.groupBy { periodStart(type, it.completedAt.atZone(zone).toLocalDate()) }.toSortedMap()
        val best = periods.values.map { period ->
            period.maxOf { if (byRepeats) it.completedRepeats.toFloat() else it.numericValue }
        }
        val repeats = periods.values.map { period -> period.sumOf { it.completedRepeats }.toFloat() }
        val formatter = when (type) {
            ExerciseHistoryType.DAYS, ExerciseHistoryType.WEEK -> instantFormatterFactory.dateWithDiffYearInstantFormatter
            ExerciseHistoryType.MONTH, ExerciseHistoryType.YEAR -> instantFormatterFactory.onlyMonthInstantFormatter
        }
        val chartModel = TwoLineChartModel.Builder()
            .setFirstLine(best, ChartColorStyle.Accent)
            .setSecondLine(repeats, ChartColorStyle.RoseDark)
            .setDates(periods.keys.map { it.atStartOfDay(zone).toInstant() }, formatter)
            .build(App.appContext)
        val current = best.last()
        val progress = current - best.first()
        val lastDiff = if (best.size > 1) current - best[best.lastIndex - 1] else 0f
        val valueFormatter = ChartProgressValueFormatter()
        val diffFormatter = ChartDiffValueFormatter()
        return IndicatorLineChartViewModel(
            firstIndicator = ChartIndicatorViewModel(valueFormatter.format(current), null, null, R.string.chart_current_tooltip),
            secondIndicator = ChartIndicatorViewModel(valueFormatter.format(repeats.last()), null, null, null),
            thirdIndicator = ChartIndicatorViewModel(diffFormatter.format(progress), null, null, R.string.chart_progress_tooltip),
            fourthIndicator = ChartIndicatorViewModel(diffFormatter.format(lastDiff), null, lastDiff.toArrowType(), R.string.chart_last_diff_tooltip),
            chartModel = chartModel,
        )
    }

    private fun periodStart(type: ExerciseHistoryType, date: LocalDate): LocalDate = when (type) {
        ExerciseHistoryType.DAYS -> date
        ExerciseHistoryType.WEEK -> date.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
        ExerciseHistoryType.MONTH -> date.withDayOfMonth(1)
        ExerciseHistoryType.YEAR -> date.withDayOfYear(1)
    }
}
