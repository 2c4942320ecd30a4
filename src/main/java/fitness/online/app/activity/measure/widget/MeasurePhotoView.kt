/*
 * Shows one photo slot whose image comes from a URL when one is set and from the slot's
 * placeholder otherwise. setPlaceHolderImage and setImage share the current URL, so neither
 * overwrites the other's picture.
 */
package fitness.online.app.activity.measure.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.databinding.ViewMeasurePhotoBinding
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader

/**
 * One photo slot of the measurement form: the photo (or the slot's placeholder) and an action
 * icon that offers to take, pick or delete the photo.
 */
class MeasurePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewMeasurePhotoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Zero until a placeholder is set, which leaves the image empty for a null URL.
     */
    @DrawableRes
    private var placeholderResId: Int = 0

    private var imageUrl: String? = null

    fun setPlaceHolderImage(@DrawableRes resId: Int) {
        placeholderResId = resId
        if (imageUrl == null) binding.ivPhoto.setImageResource(resId)
    }

    fun setImage(url: String?) {
        // An unchanged URL, including null to null, starts no new load.
        if (url == imageUrl) return
        imageUrl = url
        if (url == null) {
            binding.ivPhoto.setImageResource(placeholderResId)
            return
        }
        val builder = ImageLoadRequest.Builder()
        builder.fromUrl(url)
        // The placeholder shows while loading and the failure icon if the load fails, and the
        // photo is center-cropped.
        builder.placeholder(placeholderResId)
        builder.error(R.drawable.ic_load_failed_feed)
        builder.centerCrop()
        ImageLoader.loadImage(binding.ivPhoto, builder.build())
    }

    fun setActionVisible(isVisible: Boolean) {
        binding.ivAction.isVisible = isVisible
    }
}
