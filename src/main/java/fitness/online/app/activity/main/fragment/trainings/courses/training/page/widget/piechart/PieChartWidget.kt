package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart

/** The dashboard's PieChart widget; hands out its builder. */
class PieChartWidget {
    fun provideBuilder() = PieChartWidgetBuilder()
}
