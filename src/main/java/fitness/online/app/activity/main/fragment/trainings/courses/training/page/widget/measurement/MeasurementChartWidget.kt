package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

/** The dashboard's MeasurementChart widget; hands out its builder. */
class MeasurementChartWidget {
    fun provideBuilder() = MeasurementChartWidgetBuilder()
}
