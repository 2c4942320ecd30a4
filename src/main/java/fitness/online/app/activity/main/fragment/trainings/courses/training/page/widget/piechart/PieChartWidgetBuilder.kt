package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart

import androidx.core.content.ContextCompat
import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.stats.UserWorkoutStatisticPeriod
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.dashboard.WidgetPieData
import fitness.online.app.recycler.item.dashboard.WidgetPieItem
import fitness.online.app.view.charts.data.PieData
import fitness.online.app.view.charts.data.PieDataSet
import fitness.online.app.view.charts.data.PieEntry
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem

/**
 * Builds the pie chart widget (muscle groups or exercise types) from the user's statistics,
 * one chart per statistics period.
 */
class PieChartWidgetBuilder {

    /**
     * [userStatisticsPeriods] is null when the statistics are not available to the user (no
     * subscription); the widget is then locked and a tap goes to [onSubscriptionClick].
     */
    fun build(
        widgetType: WidgetType,
        prefsStorage: PieChartWidgetPrefsStorage,
        userStatisticsPeriods: List<UserWorkoutStatisticPeriod>?,
        onSubscriptionClick: () -> Unit
    ): BaseItem<*> = WidgetPieItem(
        WidgetPieData(buildChartData(userStatisticsPeriods.orEmpty())),
        widgetType,
        userStatisticsPeriods != null,
        prefsStorage.getCurrentUserStatType(widgetType),
        onSubscriptionClick
    )

    /**
     * The dashboard's pie widget of [pieChartType]: the periods' slices, locked without a
     * subscription or trial, on the stored period tab. [drawBackground] is the row's background,
     * which the dashboard's list decoration draws.
     */
    fun buildDelegateItem(
        pieChartType: WidgetType,
        drawLegend: Boolean,
        drawBackground: Boolean,
        currentPieChartType: WorkoutStatisticPeriodType,
        userStats: List<UserWorkoutStatisticPeriod>,
        hasSubscriptionOrTrial: Boolean,
    ): WidgetPieDelegateItem = WidgetPieDelegateItem(
        widgetType = pieChartType,
        data = WidgetPieData(buildChartData(userStats)),
        hasSubscription = hasSubscriptionOrTrial,
        currentUserStatType = currentPieChartType,
        drawLegend = drawLegend,
        tabBackground = R.drawable.bg_tab_bar_item,
    )

    /**
     * One [PieData] per period; a period's entries become its slices in the given order, each
     * with the next color of [SLICE_COLORS].
     */
    private fun buildChartData(periods: List<UserWorkoutStatisticPeriod>) =
        periods.associate { period ->
            val entries = period.entries.mapIndexed { index, entry ->
                PieEntry(
                    entry.percent,
                    entry.name,
                    ContextCompat.getColor(App.appContext, SLICE_COLORS[index % SLICE_COLORS.size])
                )
            }
            period.periodType to PieData(PieDataSet(entries, ""))
        }

    private companion object {
        val SLICE_COLORS = listOf(
            R.color.roseDark,
            R.color.atlantis,
            R.color.carrotOrange,
            R.color.studio,
            R.color.java,
            R.color.skyDancer,
            R.color.havelockBlue,
            R.color.forestGreen,
            R.color.scienceBlue,
            R.color.allports,
            R.color.grenadier,
            R.color.governorBay,
            R.color.abbey,
        )
    }
}
