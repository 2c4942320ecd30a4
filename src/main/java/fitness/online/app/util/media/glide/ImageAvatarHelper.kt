/*
 * Loads user avatars into ImageViews through ImageLoader. A non-null URL is first rewritten by
 * UrlHelper.formatThumbUrl, using either the caller's thumb or a density-based thumbnail chosen by
 * AvatarSize. The request then sets the placeholder and error drawables, their scale types and, by
 * default, a circle crop. loadAvatarWithDefaults keeps all of that and only swaps the two
 * drawables.
 */
package fitness.online.app.util.media.glide

import android.widget.ImageView
import androidx.annotation.DrawableRes
import fitness.online.app.R
import fitness.online.app.util.UrlHelper

object ImageAvatarHelper {

    /**
     * Loads the avatar thumbnail for [avatarSize] into [view].
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(
        view: ImageView,
        url: String?,
        avatarSize: AvatarSize = AvatarSize.SMALL,
        thumb: String? = null,
        @DrawableRes placeHolderResId: Int = R.drawable.ic_avatar_placeholder,
        @DrawableRes errorResId: Int = R.drawable.ic_avatar_list,
        errorScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        transformation: ImageLoader.Transformation? = ImageLoader.Transformation.Circle
    ) {
        // A null url skips thumbnail resolution, and the request is still sent with a null URL, so
        // ImageLoader decides what is shown.
        val resolvedUrl = url?.let {
            // An explicit thumb takes precedence; otherwise BIG or SMALL picks its thumbnail using
            // the view's context.
            val resolvedThumb = thumb ?: when (avatarSize) {
                AvatarSize.BIG -> ImageThumbnailFactory.getBigDensityThumbnail(view.context)
                AvatarSize.SMALL -> ImageThumbnailFactory.getSmallDensityThumbnail(view.context)
            }
            UrlHelper.formatThumbUrl(url, resolvedThumb)
        }
        ImageLoadRequest.Builder()
            .fromUrl(resolvedUrl)
            .placeholder(placeHolderResId)
            .error(errorResId)
            .placeholderScaleTypes(ImageView.ScaleType.FIT_CENTER, errorScaleType)
            .transformation(transformation)
            .build()
            .let { ImageLoader.loadImage(view, it) }
    }

    /**
     * Loads the small avatar with the default thumbnail, scale type and circle crop; only the
     * placeholder and error drawables can be replaced.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatarWithDefaults(
        view: ImageView,
        url: String?,
        @DrawableRes placeholderRes: Int = R.drawable.ic_avatar_placeholder,
        @DrawableRes errorRes: Int = R.drawable.ic_avatar_list
    ) = loadAvatar(view, url, placeHolderResId = placeholderRes, errorResId = errorRes)
}
