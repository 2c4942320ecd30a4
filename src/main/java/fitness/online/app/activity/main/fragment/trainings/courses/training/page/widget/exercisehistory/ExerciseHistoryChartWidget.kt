package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory

/** The dashboard's exercise history widget; hands out its builder. */
class ExerciseHistoryChartWidget {
    fun provideBuilder() = ExerciseHistoryChartWidgetBuilder()
}
