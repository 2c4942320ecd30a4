/*
 * Pager adapter that routes each item by its type to either the photo delegate or the video
 * delegate. It lets the binder ask whether it holds a video and replace its list wholesale.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolder
import kotlinx.coroutines.CoroutineScope

/**
 * includes either [PostMediaPhotoPagerDelegateItem] items or single [PostMediaVideoPagerDelegateItem]
 */
class PostMediaPagerAdapter(
    onMediaClicked: (() -> Unit)?,
    focusRequester: PostAdapterItemFocusRequester,
    postMediaVideoPagerSoundHolder: PostMediaVideoPagerSoundHolder,
    videoThumbnailGenerator: VideoThumbnailGenerator,
    coroutineScope: CoroutineScope,
    onContainerSizeUpdate: (width: Int, height: Int) -> Unit,
) : ListDelegationAdapter<List<AdapterDelegateItem>>(
    AdapterDelegatesManager(
        postMediaPhotoPagerItem(
            onImageClicked = onMediaClicked ?: {},
        ),
        postMediaVideoPagerItemDelegate(
            focusRequester = focusRequester,
            postMediaVideoPagerSoundHolder = postMediaVideoPagerSoundHolder,
            videoThumbnailGenerator = videoThumbnailGenerator,
            coroutineScope = coroutineScope,
            onContainerSizeUpdate = onContainerSizeUpdate,
        ),
    )
) {

    // Treats a null list as empty, so a freshly built adapter reports false until items are set.
    fun hasVideoItem(): Boolean =
        (items ?: emptyList()).any { it is PostMediaVideoPagerDelegateItem }


    // Assigns the list and redraws every page. The binder relies on this to show new items, since
    // no diff is computed.
    override fun setItems(items: List<AdapterDelegateItem>?) {
        this.items = items
        notifyDataSetChanged()
    }
}
