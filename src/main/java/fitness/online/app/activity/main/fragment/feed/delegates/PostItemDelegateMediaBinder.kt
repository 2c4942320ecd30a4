/*
 * Binds a post's media onto its pager. A post with photos gets a photo adapter, a post with only a
 * video gets a single-item video adapter, and a post with neither has its media area hidden. The
 * attached adapter is reused while it still fits the post; otherwise it is detached and rebuilt,
 * because one adapter holds either photos or a single video. The start page comes from the
 * position map, and the indicator and pager size are set alongside the items.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import androidx.core.view.isVisible
import fitness.online.app.activity.main.fragment.feed.PostImageViewerAsset
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.media.MediaHelper
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolder
import kotlinx.coroutines.CoroutineScope

internal class PostItemDelegateMediaBinder(
    private val focusRequester: PostAdapterItemFocusRequester,
    private val postMediaVideoPagerSoundHolder: PostMediaVideoPagerSoundHolder,
    private val videoThumbnailGenerator: VideoThumbnailGenerator,
    private val coroutineScope: CoroutineScope,
) {

    fun bindMediaItem(
        binding: ItemPostBinding,
        item: PostDelegateItem,
        onPostImageClick: (postId: Long, postImages: List<PostImageViewerAsset>, currentPosition: Int) -> Unit,
        viewPagerMediaPositionMap: Map<Long, Int>
    ) {
        with(binding.includePost) {
            placeholderView.isVisible = false
        }
        with(binding.includePost) {
            // Runs when the post has neither photos nor a video. An adapter holding a video is
            // emptied first, while a photo adapter is only detached.
            if (item.media.imagePagerItems.isEmpty() && item.media.videoPagerItem == null) {
                // no media: drop video items and detach the pager adapter
                (mediaPager.adapter as? PostMediaPagerAdapter)
                    ?.run { if (hasVideoItem()) setItems(emptyList()) }
                mediaContainer.isVisible = false
                pagerIndicatorContainer.isVisible = false
                mediaPager.adapter = null
            }
            // Photos take precedence: when a post has both photos and a video, only this branch
            // runs.
            if (item.media.imagePagerItems.isNotEmpty()) {
                mediaContainer.isVisible = true
                if (item.media.width != null && item.media.height != null) {
                    MediaHelper.setViewSize(mediaPager, item.media.width, item.media.height)
                }
                val newItems = item.media.imagePagerItems
                val newImprovedPosition = item.getCurrentMediaPosition(viewPagerMediaPositionMap)
                (mediaPager.adapter as? PostMediaPagerAdapter)?.run {
                    // A video adapter can't be reused for photos, so it is emptied and detached,
                    // and the lookup below then builds a fresh one.
                    if (hasVideoItem()) {
                        setItems(emptyList())
                        mediaPager.adapter = null
                    } else if (items != newItems) {
                        // An adapter showing other photos holds a click handler bound to its own
                        // post, so it is detached too and a new one is built for this post.
                        mediaPager.adapter = null
                    }
                }
                // Reuses the adapter that is still attached, which already shows these photos.
                // Otherwise it builds one whose click handler captures this post and reads the
                // page position when tapped, not at bind time.
                val adapter = (mediaPager.adapter as? PostMediaPagerAdapter) ?: PostMediaPagerAdapter(
                    onMediaClicked = {
                        onPostImageClick(
                            item.postId,
                            item.media.imageViewerAssets,
                            item.getCurrentMediaPosition(viewPagerMediaPositionMap)
                        )
                    },
                    focusRequester = focusRequester,
                    postMediaVideoPagerSoundHolder = postMediaVideoPagerSoundHolder,
                    videoThumbnailGenerator = videoThumbnailGenerator,
                    coroutineScope = coroutineScope,
                    onContainerSizeUpdate = { width: Int, height: Int ->
                        MediaHelper.setViewSize(
                            containerView = mediaPager,
                            width = width,
                            height = height,
                        )
                    },
                ).also { mediaPager.adapter = it }
                // A reused adapter already holds newItems, so this block runs only for a newly
                // built adapter, whose items start null and read as empty.
                val items = (adapter.items ?: emptyList())
                if (items != newItems) {
                    adapter.setItems(newItems)
                    if (mediaPager.currentItem != newImprovedPosition)
                        // Jumps without animation; for example, with three photos and a stored
                        // position of 2, the pager opens on the third photo.
                        mediaPager.setCurrentItem(newImprovedPosition, false)
                    // With one photo the indicator is hidden; with three it shows count 3 and
                    // selects the stored position.
                    if (newItems.size > 1) {
                        pagerIndicatorContainer.isVisible = true
                        pagerIndicator.setCount(newItems.size)
                        pagerIndicator.setSelected(newImprovedPosition)
                    } else {
                        pagerIndicatorContainer.isVisible = false
                    }
                    binding.animateCurrentPage(newItems.size, newImprovedPosition)
                }
            } else if (item.media.videoPagerItem != null) {
                // Copied to a local so the code below works with a non-null value.
                val videoPagerItem = item.media.videoPagerItem ?: return
                videoPlaceholder.isVisible = false
                mediaContainer.isVisible = true
                pagerIndicatorContainer.isVisible = false
                if (item.media.width != null && item.media.height != null) {
                    MediaHelper.setViewSize(mediaPager, item.media.width, item.media.height)
                } else {
                    // Without stored dimensions, the pager is sized from the size MediaHelper
                    // reports for the video uri.
                    val imageSize = MediaHelper.getImageSize(videoPagerItem.uri)
                    MediaHelper.setViewSize(mediaPager, imageSize.width, imageSize.height)
                }
                ((mediaPager.adapter as? PostMediaPagerAdapter)?.items)
                    ?.takeIf { adapterItems -> adapterItems.any { delegateItem -> delegateItem is PostMediaPhotoPagerDelegateItem } }
                    ?.run { mediaPager.adapter = null }
                // Any photo adapter was detached above, so this reuses only a video adapter, and a
                // new one gets no click handler.
                val adapter =
                    (mediaPager.adapter as? PostMediaPagerAdapter)
                        ?: PostMediaPagerAdapter(
                            onMediaClicked = null,
                            focusRequester = focusRequester,
                            postMediaVideoPagerSoundHolder = postMediaVideoPagerSoundHolder,
                            videoThumbnailGenerator = videoThumbnailGenerator,
                            coroutineScope = coroutineScope,
                            onContainerSizeUpdate = { width: Int, height: Int ->
                                MediaHelper.setViewSize(
                                    containerView = mediaPager,
                                    width = width,
                                    height = height,
                                )
                            }
                        )
                            .also { newAdapter ->
                                mediaPager.adapter = newAdapter
                            }
                val firstAdapterItem = adapter.items?.firstOrNull()
                // Items are replaced only when the first item differs from this video, which
                // includes an empty adapter. The page is reset to 0 first because the adapter will
                // then hold a single item.
                if (firstAdapterItem as? PostMediaVideoPagerDelegateItem != videoPagerItem) {
                    mediaPager.setCurrentItem(0)
                    adapter.setItems(listOf(videoPagerItem))
                }
            }
        }
    }
}
