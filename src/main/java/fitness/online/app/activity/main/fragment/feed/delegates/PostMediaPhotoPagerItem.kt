/*
 * Adapter delegate for photo pages: it binds the click callback and sizes the image view from the
 * photo's uri.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.PageImageBinding
import fitness.online.app.util.media.MediaHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun postMediaPhotoPagerItem(
    onImageClicked: () -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<PostMediaPhotoPagerDelegateItem, PageImageBinding> {
        val photoDelegateItem = item
        // The whole page forwards taps to the callback, which is a no-op when the adapter was
        // built without one.
        binding.root.setOnClickListener { onImageClicked() }
        // Sizing is skipped when the uri's text is empty, which leaves the view's size as it was.
        if (photoDelegateItem.uri.toString().isNotEmpty()) {
            val imageSize = MediaHelper.getImageSize(photoDelegateItem.uri)
            MediaHelper.setViewSize(
                containerView = binding.mediaView,
                width = imageSize.width,
                height = imageSize.height,
            )
        }
    }
