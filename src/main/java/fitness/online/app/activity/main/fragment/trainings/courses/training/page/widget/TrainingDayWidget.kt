package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

/** The dashboard's TrainingDay widget; hands out its builder. */
class TrainingDayWidget {
    fun provideBuilder() = TrainingDayWidgetBuilder()
}
