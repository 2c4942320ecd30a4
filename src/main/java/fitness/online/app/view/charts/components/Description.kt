package fitness.online.app.view.charts.components

/**
 * The description text of a chart; only whether it is drawn.
 */
class Description {
    var isEnabled: Boolean = true
}
