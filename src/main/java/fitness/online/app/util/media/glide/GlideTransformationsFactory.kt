/*
 * Turns the app's ImageLoader.Transformation cases into Glide bitmap transformations, building a
 * new instance on each call. Blur uses a fixed radius held by the factory, and Circle becomes a
 * circle crop. CornerRadius turns its dimension resource into pixels through the context provider.
 * GranularCorners passes its values straight to GranularRoundedCornersTransformation.
 */
package fitness.online.app.util.media.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import fitness.online.app.util.orZero
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Фабрика преобразований изображений на базе Glide.
 */
class GlideTransformationsFactory(private val contextProvider: () -> Context) {
    private val blurRadius: Int by lazy { 25 }

    fun createTransformation(transformation: ImageLoader.Transformation): Transformation<Bitmap> = when (transformation) {
        is ImageLoader.Transformation.Blur -> BlurTransformation(blurRadius)
        ImageLoader.Transformation.Circle -> CircleCrop()
        is ImageLoader.Transformation.CornerRadius -> {
            // The context provider is called only in this branch. A null resource id skips the
            // lookup, and the resulting null goes through orZero.
            val radius = transformation.radius?.let { contextProvider().resources.getDimensionPixelSize(it) }
            RoundedCorners(radius.orZero())
        }
        is ImageLoader.Transformation.GranularCorners -> GranularRoundedCornersTransformation(
            topLeftPx = transformation.topLeftPx,
            topRightPx = transformation.topRightPx,
            bottomRightPx = transformation.bottomRightPx,
            bottomLeftPx = transformation.bottomLeftPx,
            overlayColor = transformation.overlayColor,
            intendedWidthPx = transformation.intendedWidthPx,
        )
    }
}
