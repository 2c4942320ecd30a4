/*
 * Holds the drawable ids for the loading and failure images, both 0 by default.
 */
package fitness.online.app.util.media.glide

import androidx.annotation.DrawableRes

data class LoadImagePlaceholders(
    @DrawableRes val placeholderResId: Int = 0,
    @DrawableRes val errorResId: Int = 0
) {
    /**
     * Returns placeholderResId under another name.
     */
    @get:DrawableRes
    val placeholder: Int
        get() = placeholderResId

    @get:DrawableRes
    val error: Int
        get() = errorResId
}
