package fitness.online.app.util.media.glide

/**
 * The size in pixels Glide decodes the image to, instead of the view's measured size.
 */
data class LoadImageSize(
    val width: Int,
    val height: Int,
)
