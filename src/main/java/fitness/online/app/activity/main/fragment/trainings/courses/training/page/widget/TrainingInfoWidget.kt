package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

/** The dashboard's TrainingInfo widget; hands out its builder. */
class TrainingInfoWidget {
    fun provideBuilder() = TrainingInfoWidgetBuilder()
}
