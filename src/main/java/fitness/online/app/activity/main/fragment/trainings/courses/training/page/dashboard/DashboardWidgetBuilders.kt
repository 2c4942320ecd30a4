/*
 * Bundles one builder for each dashboard widget kind into a single value, so the whole set travels
 * as one constructor argument instead of ten. DashboardWidgetsFactory.create is the shown place
 * that fills it, taking each builder from a freshly made widget's provideBuilder.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingDayWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingEmptyViewWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingInfoWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingRecommendationWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.button.NextButtonWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.muscleanalytics.MuscleAnalyticsWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder

/**
 * A plain holder with no logic: all ten properties are public vals fixed at construction, so
 * swapping a builder means building a new instance. Parameters are named at the call site, so
 * adding a widget kind needs a new parameter here and a matching argument in
 * DashboardWidgetsFactory.create, or compilation fails.
 */
class DashboardWidgetBuilders(
    val trainingInfoWidgetBuilder: TrainingInfoWidgetBuilder,
    val trainingDayWidgetBuilder: TrainingDayWidgetBuilder,
    val nextButtonWidgetBuilder: NextButtonWidgetBuilder,
    val recommendationWidgetBuilder: TrainingRecommendationWidgetBuilder,
    val pieChartWidgetBuilder: PieChartWidgetBuilder,
    val emptyViewWidgetBuilder: TrainingEmptyViewWidgetBuilder,
    val workoutChartWidgetBuilder: WorkoutChartWidgetBuilder,
    val exerciseHistoryChartWidgetBuilder: ExerciseHistoryChartWidgetBuilder,
    val measurementChartWidgetBuilder: MeasurementChartWidgetBuilder,
    val muscleAnalyticsWidgetBuilder: MuscleAnalyticsWidgetBuilder
)
