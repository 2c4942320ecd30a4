/*
 * Builds a complete DashboardWidgetBuilders set by making one widget object for each kind and
 * keeping only the builder it provides. Only the recommendation widget receives the application
 * context holder. Each call to create makes new widget instances, so two calls never share
 * builders.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingDayWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingEmptyViewWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingInfoWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingRecommendationWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.button.NextButtonWidgetView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.muscleanalytics.MuscleAnalyticsWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidget
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidget
import fitness.online.app.util.AppContextHolder

/**
 * contextHolder is the only state, kept so create can hand it to the recommendation widget each
 * time.
 */
class DashboardWidgetsFactory(
    private val contextHolder : AppContextHolder
) {
    /**
     * Arguments are passed by name, so their order here need not match the constructor; every one
     * of the ten builders must still be supplied, since none has a default.
     */
    fun create() = DashboardWidgetBuilders(
        trainingInfoWidgetBuilder = TrainingInfoWidget().provideBuilder(),
        trainingDayWidgetBuilder = TrainingDayWidget().provideBuilder(),
        nextButtonWidgetBuilder = NextButtonWidgetView().provideBuilder(),
        recommendationWidgetBuilder = TrainingRecommendationWidget(
            contextHolder = contextHolder
        ).provideBuilder(),
        pieChartWidgetBuilder = PieChartWidget().provideBuilder(),
        emptyViewWidgetBuilder = TrainingEmptyViewWidget().provideBuilder(),
        workoutChartWidgetBuilder = WorkoutChartWidget().provideBuilder(),
        exerciseHistoryChartWidgetBuilder = ExerciseHistoryChartWidget().provideBuilder(),
        measurementChartWidgetBuilder = MeasurementChartWidget().provideBuilder(),
        muscleAnalyticsWidgetBuilder = MuscleAnalyticsWidget().provideBuilder()
    )
}
