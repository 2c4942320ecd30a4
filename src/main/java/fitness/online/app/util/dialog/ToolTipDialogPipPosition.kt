package fitness.online.app.util.dialog

/**
 * The side of the tooltip that carries the pip pointing at the anchor; the tooltip itself lies on
 * the anchor's opposite side (TOP: below the anchor, BOTTOM: above it, LEFT: to its right,
 * RIGHT: to its left).
 */
enum class ToolTipDialogPipPosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
}
