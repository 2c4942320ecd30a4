package fitness.online.app.videocroper

/**
 * Part of a video frame to keep, in pixels of the upright frame: the top-left corner at
 * ([xPx], [yPx]) and the size [width] x [height].
 */
data class CropRectangle(
    val xPx: Float,
    val yPx: Float,
    val width: Float,
    val height: Float,
)
