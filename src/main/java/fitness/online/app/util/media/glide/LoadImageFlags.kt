/*
 * Holds three on/off switches for an image load, all false unless a caller sets them.
 */
package fitness.online.app.util.media.glide

data class LoadImageFlags(
    val blur: Boolean = false,
    val reloadByClick: Boolean = false,
    val noTransition: Boolean = false
) {
    /**
     * The loader's name for [noTransition].
     */
    val skipTransition: Boolean
        get() = noTransition
}
