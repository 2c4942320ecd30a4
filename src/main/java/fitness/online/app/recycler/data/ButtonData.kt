package fitness.online.app.recycler.data

/**
 * One button of a button row: its text, its look ([type]) and its click [listener].
 */
data class ButtonData(
    val text: String,
    val type: ButtonType,
    val listener: Listener = Listener.DEFAULT,
) {

    /**
     * The look of the button: fill, stroke and text color follow it.
     */
    enum class ButtonType {
        GREEN,
        RED,
        BORDER_GREEN,
    }

    /**
     * Who handles the click; DEFAULT leaves it to the screen's own click callback.
     */
    enum class Listener {
        DEFAULT,
    }
}
