package fitness.online.app.util.media.glide

import android.widget.ImageView

/**
 * Scale types of an image request: [mainScaleType] for the loaded image, the others while the
 * placeholder or the error drawable is shown. The Builder changes one group at a time through
 * copy.
 */
data class LoadImageScaleTypes(
    val mainScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    val placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE,
    val errorScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE,
) {
    /**
     * The scale type the loaded image is decoded and transformed for.
     */
    val imageScaleType: ImageView.ScaleType
        get() = mainScaleType
}
