package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart

/** The dashboard's WorkoutChart widget; hands out its builder. */
class WorkoutChartWidget {
    fun provideBuilder() = WorkoutChartWidgetBuilder()
}
