/*
 * Turns one dashboard widget type into the recycler items for the statistics screen, usually a
 * title row whose click opens settings, followed by one widget built by the matching builder.
 * buildWidget branches on the widget type and passes in the data it was given: statistics for pie
 * charts, training days and workout results for the calendar and workout charts, and measurement
 * points for body charts. Every click handler only posts a StatisticsSideEffect through the
 * caller's orbit container, so navigation is left to whoever collects those effects. Builders and
 * formatters are wrapped in dagger.Lazy and resolved with get() only inside the branch that needs
 * them. Several widget types map to an empty list.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import androidx.collection.ObjectList
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutDataPack
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.calculateFutureTrainingCount
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.dashboard.TrainingDashboardWidgetTitleData
import fitness.online.app.recycler.item.dashboard.OnMeasurementMarkerClickListener
import fitness.online.app.recycler.item.dashboard.TrainingDashboardWidgetTitleItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import java.util.Locale
import org.orbitmvi.orbit.ContainerHost

/**
 * Keeps no mutable state, only injected collaborators. The preference storages are handed directly
 * to builders or read for a flag, and each dagger.Lazy yields its instance on the first get()
 * call.
 */
class StatisticsUiMapper(
    private val resources: ResourcesFacade,
    private val calendarWidgetBuilder: dagger.Lazy<TrainingCalendarWidgetBuilder>,
    private val pieChartWidgetBuilder: dagger.Lazy<PieChartWidgetBuilder>,
    private val pieChartWidgetPrefsStorage: PieChartWidgetPrefsStorage,
    private val workoutChartWidgetBuilder: dagger.Lazy<WorkoutChartWidgetBuilder>,
    private val workoutChartWidgetPrefsStorage: WorkoutChartWidgetPrefsStorage,
    private val measurementChartWidgetBuilder: dagger.Lazy<MeasurementChartWidgetBuilder>,
    private val measurementChartWidgetPrefsStorage: MeasurementChartWidgetPrefsStorage,
    private val measurementUnitsFormatter: dagger.Lazy<MeasurementUnitsFormatter>,
    private val instantFormatterFactory: dagger.Lazy<InstantFormatterFactory>,
    private val measurementsChartCase: dagger.Lazy<MeasurementsChartCase>,
) {

    /**
     * Because the `when` is used as the return expression, it must cover every WidgetType. A new
     * constant therefore fails to compile until a branch is added here. Each call builds a fresh
     * list, and the returned item order (title first, then widget) is the order in which it is
     * displayed.
     */
    fun buildWidget(
        container: ContainerHost<StatisticsState, StatisticsSideEffect>,
        widgetType: WidgetType,
        courseHolder: CourseHolder,
        allTrainingDays: List<TrainingDay>,
        activeCourseTrainingDays: List<TrainingDay>,
        activeCoursePrileTec: ObjectList<WorkoutResult>,
        allPrileTec: ObjectList<WorkoutResult>,
        userStatistics: UserWorkoutStatistics?,
        measurements: List<MeasurementChartPoint>
    ): List<BaseItem<*>> {
        return when (widgetType) {
            // Pie-chart branch: the title text comes from the widget type's nameResId, and tapping
            // the title asks the screen to open pie settings for this same widget type.
            WidgetType.MUSCLE_GROUP, WidgetType.EXERCISES_TYPE -> {
                buildList {
                    add(
                        TrainingDashboardWidgetTitleItem(
                            TrainingDashboardWidgetTitleData(
                                resources.getString(
                                    widgetType.nameResId
                                ), TrainingDashboardWidgetTitleData.TitleSize.MEDIUM
                            ),
                            {
                                container.intent {
                                    postSideEffect(StatisticsSideEffect.OpenPieWidgetSettings(widgetType))
                                }
                            }
                        )
                    )
                    // The outer branch only admits these two types, so the else arm is never
                    // reached from here. When userStatistics is null, null periods go to the pie
                    // builder.
                    val userStatisticsPeriods = when (widgetType) {
                        WidgetType.MUSCLE_GROUP -> userStatistics?.muscleGroupStats
                        WidgetType.EXERCISES_TYPE -> userStatistics?.exerciseTypeStats
                        else -> userStatistics?.muscleGroupStats
                    }
                    // The pie builder receives the prefs storage itself rather than a value read
                    // from it. Its extra callback only posts OpenSubscriptionScreen.
                    add(
                        pieChartWidgetBuilder.get().build(
                            widgetType,
                            pieChartWidgetPrefsStorage,
                            userStatisticsPeriods,
                            {
                                container.intent {
                                    postSideEffect(StatisticsSideEffect.OpenSubscriptionScreen)
                                }
                            }
                        )
                    )
                }
            }
            // Calendar branch: the title uses a fixed string resource instead of nameResId, and
            // tapping it opens the workout schedule with arguments taken from courseHolder.
            WidgetType.CALENDAR -> buildList {
                add(
                    TrainingDashboardWidgetTitleItem(
                        TrainingDashboardWidgetTitleData(
                            resources.getString(R.string.training_dashboard_widget_title_workout_schedule),
                            TrainingDashboardWidgetTitleData.TitleSize.MEDIUM
                        ),
                        {
                            container.intent {
                                postSideEffect(
                                    StatisticsSideEffect.OpenWorkoutSchedule(courseHolder.getWorkoutScheduleArgs())
                                )
                            }
                        }
                    )
                )
                // The day click casts every event to WithWorkoutResultsDayEvent to read its
                // completed workout uuids. The calendar must therefore deliver only that event
                // type to this listener.
                val calendarDayClickListener: (CalendarDayEvent) -> Unit = { event ->
                    container.intent {
                        postSideEffect(
                            StatisticsSideEffect.OpenWorkResults(
                                (event as WithWorkoutResultsDayEvent).completedWorkoutUuids
                            )
                        )
                    }
                }
                // The number of future training days to show: with an active course it is computed
                // from that course's training days, otherwise it is the fixed value below.
                val futureCount = if (courseHolder.hasActiveCourse()) {
                    // Only the last active-course result counts, and only if it has an end time
                    // that courseHolder judges to be after a restart. Otherwise no result is used.
                    val lastWorkoutResult = activeCoursePrileTec.lastOrNull()
                        ?.takeIf { it.endedAt != null && courseHolder.isAfterRestart(it.endedAt) }
                    val finalWorkResult = if (lastWorkoutResult != null) {
                        // Own-course test: a course with neither template nor invoice, or any
                        // course the holder reports as editable.
                        val course = courseHolder.course
                        // Courses without a template and an invoice, or editable ones
                        val isOwnCourse = (course != null && course.templateId == null && course.invoiceId == null)
                            || courseHolder.isEditable()
                        val lastUsedTrainingDayId = activeCourseTrainingDays.lastOrNull()?.id
                        // The result is dropped (null) only when all of these hold: the course has
                        // a last training day, the result belongs to that last day, the course is
                        // own, and it is still active. For example, on an own course whose last
                        // day id is 7, a result on day 7 gives null while a result on day 5 is
                        // passed on.
                        if (lastUsedTrainingDayId == null
                            || lastWorkoutResult.trainingDayId != lastUsedTrainingDayId
                            || !isOwnCourse
                            || !courseHolder.hasActiveCourse()
                        ) {
                            lastWorkoutResult
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    activeCourseTrainingDays.calculateFutureTrainingCount(finalWorkResult)
                } else {
                    // Without an active course, the calendar is always asked for 60 future days.
                    60
                }
                // Both result lists go to the calendar unchanged, and the sixth argument is always
                // null here.
                add(
                    calendarWidgetBuilder.get().build(
                        courseHolder,
                        futureCount,
                        allTrainingDays,
                        activeCoursePrileTec,
                        allPrileTec,
                        null,
                        calendarDayClickListener
                    )
                )
            }
            // Workout-chart branch: one title with an optional unit, plus one chart built from all
            // results and from active-course results.
            WidgetType.WORKOUTS_DURATION,
            WidgetType.REST_DURATION,
            WidgetType.LIFTED_WEIGHT,
            WidgetType.HEART_RATE,
            WidgetType.CALORIES_CONSUMPTION -> {
                buildList {
                    var workoutChartTitle = resources.getString(widgetType.nameResId)
                    // Only lifted weight and calories have a unit. The other three chart types
                    // keep their plain title.
                    val unit = when (widgetType) {
                        WidgetType.LIFTED_WEIGHT -> measurementUnitsFormatter.get().getUserWeightLabel()
                        WidgetType.CALORIES_CONSUMPTION -> resources.getString(R.string.kcal)
                        else -> null
                    }
                    // The unit is lowercased with Locale.ROOT and joined by a comma. Its side
                    // depends on layout direction: if the title is "Weight" and the label is "Kg",
                    // the result is "Weight, kg", or "kg, Weight" in right-to-left.
                    unit?.let {
                        val resultUnit =
                            it.lowercase(Locale.ROOT)
                        workoutChartTitle = if (StringUtils.isRtl()) {
                            "$resultUnit, $workoutChartTitle"
                        } else {
                            "$workoutChartTitle, $resultUnit"
                        }
                    }
                    add(
                        TrainingDashboardWidgetTitleItem(
                            TrainingDashboardWidgetTitleData(
                                workoutChartTitle,
                                TrainingDashboardWidgetTitleData.TitleSize.MEDIUM
                            ),
                            {
                                container.intent {
                                    postSideEffect(StatisticsSideEffect.OpenWorkoutWidgetSettings(widgetType))
                                }
                            }
                        )
                    )
                    // Both ObjectLists are exposed as List through asList: all results come first,
                    // active-course results second.
                    val workoutDataPack = WorkoutDataPack(
                        allPrileTec.asList(),
                        activeCoursePrileTec.asList()
                    )
                    // The show-all flag is read from prefs for this widget type on every build. A
                    // tapped workout posts OpenWorkResult with its uuid, and the second callback
                    // opens the subscription screen.
                    add(
                        workoutChartWidgetBuilder.get().build(
                            widgetType,
                            workoutChartWidgetPrefsStorage.getShowAllWorkouts(widgetType),
                            instantFormatterFactory.get(),
                            workoutDataPack,
                            { workoutUuid ->
                                container.intent {
                                    postSideEffect(StatisticsSideEffect.OpenWorkResult(workoutUuid))
                                }
                            },
                            {
                                container.intent {
                                    postSideEffect(StatisticsSideEffect.OpenSubscriptionScreen)
                                }
                            }
                        )
                    )
                }
            }
            // These types produce no items, so nothing is rendered for them on this screen.
            WidgetType.WIDGET_EXERCISE_TYPE -> {
                emptyList()
            }
            WidgetType.MUSCLE_MODEL_ANALYTICS -> emptyList()
            WidgetType.ADVICES -> emptyList()
            WidgetType.WEIGHT,
            WidgetType.HEIGHT,
            WidgetType.NECK,
            WidgetType.SHOULDERS,
            WidgetType.CHEST,
            WidgetType.WAIST,
            WidgetType.BICEPS,
            WidgetType.FOREARM,
            WidgetType.WRIST,
            WidgetType.BUTTOCKS,
            WidgetType.HIP,
            WidgetType.SHIN,
            WidgetType.ANKLE -> {
                buildList {
                    // The parameter derived from the widget type serves two purposes: the settings
                    // side effect and the chart builder.
                    val measurementParameter = MeasurementParameter.fromWidgetType(widgetType)
                    add(
                        TrainingDashboardWidgetTitleItem(
                            TrainingDashboardWidgetTitleData(
                                resources.getString(widgetType.nameResId),
                                TrainingDashboardWidgetTitleData.TitleSize.MEDIUM
                            ),
                            {
                                container.intent {
                                    postSideEffect(
                                        StatisticsSideEffect.OpenMeasurementWidgetSettings(measurementParameter)
                                    )
                                }
                            }
                        )
                    )
                    // Marker ids arrive as Long and are forwarded unchanged in OpenMeasure.
                    val onMeasurementMarkerClicked: (Long) -> Unit = { markerId ->
                        container.intent {
                            postSideEffect(StatisticsSideEffect.OpenMeasure(markerId))
                        }
                    }
                    // Every measurement type receives the same measurements list, with the
                    // parameter passed alongside it and the prefs storage given to the builder.
                    add(measurementChartWidgetBuilder.get().build(
                        measurementsChartCase.get(),
                        measurementParameter,
                        measurements,
                        measurementChartWidgetPrefsStorage,
                        OnMeasurementMarkerClickListener(onMeasurementMarkerClicked)
                    ))
                }
            }
            // Body fat percentage is one of the types that yields no items here.
            WidgetType.BODY_FAT_PERCENTAGE -> emptyList()
        }
    }
}
