/*
 * Binds a post row from holder.item in a fixed order: the views inside includePost, then the
 * comment count and date on the outer binding, then the media pager, and last the page-label
 * animation. currentPageAnimatorRef is state shared with the code that owns the ref: each bind
 * cancels the animator that ref holds and stores the new one. viewPagerMediaPositionsMap goes both
 * to the media binder and to getCurrentMediaPosition, so the pager and the label read the same
 * remembered positions.
 */
package app.post

import android.view.ViewPropertyAnimator
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.feed.PostImageViewerAsset
import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem
import fitness.online.app.activity.main.fragment.feed.delegates.PostItemDelegateMediaBinder
import fitness.online.app.activity.main.fragment.feed.delegates.animateCurrentPage
import fitness.online.app.activity.main.fragment.feed.delegates.getCurrentMediaPosition
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Full bind of one post row: author, text, reaction states, counters and texts, then the media
 * pager. The page label animator is shared with the page-change handling through
 * currentPageAnimatorRef.
 */
class PostItemBindingAction(
    private val currentPageAnimatorRef: Ref.ObjectRef<ViewPropertyAnimator?>,
    private val onPostImageClick: (Long, List<PostImageViewerAsset>, Int) -> Unit,
    postAdapterItemFocusRequester: PostAdapterItemFocusRequester,
    postMediaVideoPagerSoundHolder: PostMediaVideoPagerSoundHolder,
    private val viewPagerMediaPositionsMap: MutableMap<Long, Int>,
    videoThumbnailGenerator: VideoThumbnailGenerator,
    coroutineScope: CoroutineScope,
) {

    /**
     * Built once per action, so every bind through this action reuses the same binder, focus
     * requester, sound holder, thumbnail generator and coroutine scope.
     */
    private val mediaBinder = PostItemDelegateMediaBinder(
        postAdapterItemFocusRequester,
        postMediaVideoPagerSoundHolder,
        videoThumbnailGenerator,
        coroutineScope,
    )

    /**
     * Reads holder.item only when called, so a recycled holder is filled from its new item. Every
     * view touched here is set on each call, shown or hidden, so nothing from the earlier item
     * stays.
     */
    operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<PostDelegateItem, ItemPostBinding>) {
        val item = holder.item
        val binding = holder.binding
        with(binding.includePost) {
            userName.text = item.header.name
            body.text = item.body
            // The icon and the count share one selected state, so both switch styling together.
            likeIcon.isSelected = item.hasLike
            likesCountText.isSelected = item.hasLike
            likesCountText.text = item.likesCountText
            // Only the visibility depends on the permission; the icon and count below are still
            // set, so they are current if a later bind shows the button.
            dislikeButton.isVisible = item.isAllowedToDislike
            dislikeIcon.isSelected = item.hasDislike
            dislikesCountText.isSelected = item.hasDislike
            dislikesCountText.text = item.dislikesCountText
            favoriteIcon.isSelected = item.isFavorite
            favoritesCountText.isSelected = item.isFavorite
            // Reaction lines are shown only when someone reacted.
            likedBy.isVisible = item.likesInfoText != null
            // Setting the text even when it is null clears the previous post's line along with
            // hiding it.
            likedBy.text = item.likesInfoText
            dislikedBy.isVisible = item.dislikesInfoText != null
            dislikedBy.text = item.dislikesInfoText
            // Items blocked with login get no menu.
            menu.isVisible = !item.blockedWithLogin
        }
        // These two views sit on the outer binding, not inside includePost.
        binding.comments.text = item.commentsCountText
        binding.subtitle.text = item.header.dateText

        // Media is bound before the label animation starts; both read viewPagerMediaPositionsMap.
        mediaBinder.bindMediaItem(binding, item, onPostImageClick, viewPagerMediaPositionsMap)

        // The label of the previous bind is stopped before the new one starts fading.
        currentPageAnimatorRef.element?.cancel()
        // The result is stored so the next bind can cancel it. For example, a post with 3 pager
        // items and a remembered position of 1 passes (3, 1).
        currentPageAnimatorRef.element = binding.animateCurrentPage(
            item.media.imagePagerItems.size,
            item.getCurrentMediaPosition(viewPagerMediaPositionsMap),
        )
    }
}
