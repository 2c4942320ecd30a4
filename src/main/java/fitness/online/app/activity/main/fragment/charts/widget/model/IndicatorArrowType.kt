package fitness.online.app.activity.main.fragment.charts.widget.model

/**
 * The arrow next to a chart indicator value: the direction of the change, or none.
 */
enum class IndicatorArrowType {
    Up,
    Down,
    None,
}
