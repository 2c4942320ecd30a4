package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement

/**
 * Which side of the body a measurement chart shows. Measurements taken once (waist, chest) only
 * have [LEFT], the side their single type stands for.
 */
enum class MeasurementChartSide {
    LEFT,
    RIGHT,
}
