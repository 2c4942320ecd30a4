package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.button

/** The dashboard's next button widget; hands out its builder. */
class NextButtonWidgetView {
    fun provideBuilder() = NextButtonWidgetBuilder()
}
