package fitness.online.app.util.media

/**
 * Size of an image or video frame in pixels.
 */
data class WidthHeight(
    val width: Int,
    val height: Int,
) {
    companion object {
        /**
         * Used when the real size could not be read.
         */
        fun default(): WidthHeight = WidthHeight(0, 0)
    }
}
