package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.muscleanalytics

/** The dashboard's muscle analytics widget; hands out its builder. */
class MuscleAnalyticsWidget {
    fun provideBuilder() = MuscleAnalyticsWidgetBuilder()
}
