package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

/** The dashboard's TrainingEmptyView widget; hands out its builder. */
class TrainingEmptyViewWidget {
    fun provideBuilder() = TrainingEmptyViewWidgetBuilder()
}
