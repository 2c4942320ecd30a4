package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

/**
 * The body side a measurement chart shows; a parameter that is not paired has only [LEFT].
 */
enum class MeasurementChartSide {
    LEFT,
    RIGHT,
}
