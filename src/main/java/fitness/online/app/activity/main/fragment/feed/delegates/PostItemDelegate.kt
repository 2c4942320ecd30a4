package fitness.online.app.activity.main.fragment.feed.delegates

import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.PostImageViewerAsset
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.StringUtils
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolder
import kotlin.jvm.internal.Ref
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.hyperlink.PostHyperLinksListener
import kotlinx.coroutines.CoroutineScope
import app.post.PostItemBindingAction

/**
 * Shows a one-based "current/total" label only when a post has more than one media item, then
 * fades it out. For example, currentMedia 0 with 3 items passes 1 and 3 to the format string. The
 * label fades over 300 ms after a 3 s delay.
 */
fun ItemPostBinding.animateCurrentPage(
    totalMediaCount: Int,
    currentMedia: Int
) : ViewPropertyAnimator {
    val labelView = includePost.labelCurrentImage
    labelView.isVisible = totalMediaCount > 1
    // Reset alpha because an earlier fade may have left the label fully transparent.
    labelView.alpha = 1f
    if (totalMediaCount > 1) {
        labelView.text = StringUtils.convertNumbersToArabic(
            String.format(
                App.appContext.getString(R.string.current_image),
                currentMedia + 1, totalMediaCount
            )
        )
    }
    // Returned already started so the caller can keep it and cancel it on the next page change.
    return labelView
        .animate()
        .alpha(0f)
        .setStartDelay(3_000)
        .setDuration(300)
        .apply { start() }
}

/**
 * A post with no recorded page opens at its first media item.
 */
fun PostDelegateItem.getCurrentMediaPosition(viewPagerMediaPositionsMap: Map<Long, Int>): Int =
    viewPagerMediaPositionsMap.getOrDefault(postId, 0)

fun postItemDelegate(
    onPostClick: (Long, Int) -> Unit,
    onUserClick: (Long) -> Unit,
    onEditClick: (Long) -> Unit,
    onMessageClick: (Long, Int) -> Unit,
    onLikeClick: (Long) -> Unit,
    onDislikeClick: (Long) -> Unit,
    onFavouriteClick: (Long, Boolean) -> Unit,
    onNeedLogin: () -> Unit,
    onResendClick: (Long) -> Unit,
    onPostImageClick: (Long, List<PostImageViewerAsset>, Int) -> Unit,
    linksClickDelegate: PostLinksClickDelegate,
    postAdapterItemFocusRequester: PostAdapterItemFocusRequester,
    postMediaVideoPagerSoundHolder: PostMediaVideoPagerSoundHolder,
    videoThumbnailGenerator: VideoThumbnailGenerator,
    coroutineScope: CoroutineScope,
    viewPagerMediaPositionsMap: MutableMap<Long, Int>
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Animator of the current page label, shared between view creation and binding
    val currentPageAnimatorRef = Ref.ObjectRef<ViewPropertyAnimator?>()
    // Both the binder and the bind action get the same animator ref and position map, so page
    // changes and rebinds act on one shared state.
    // The binder wires clicks per view holder and reports the holder; each callback reads the
    // holder's current item. Reactions of a guest ask for login instead.
    val itemOf = { holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding> -> holder.item as PostDelegateItem }
    val binder = PostItemBinder(
        Ref.ObjectRef<PostHyperLinksListener?>(),
        { holder, _ -> itemOf(holder).let { onPostClick(it.postId, it.getCurrentMediaPosition(viewPagerMediaPositionsMap)) } },
        { holder -> itemOf(holder).let { if (it.blockedWithLogin) onNeedLogin() else onLikeClick(it.postId) } },
        { holder -> itemOf(holder).let { onMessageClick(it.postId, it.getCurrentMediaPosition(viewPagerMediaPositionsMap)) } },
        // This version's feed shares nothing (the share icon is hidden) and its tags open nothing.
        { _, _ -> },
        { holder -> onEditClick(itemOf(holder).postId) },
        { holder -> onUserClick(itemOf(holder).authorId) },
        { _, _ -> },
        { currentPageAnimatorRef.element?.cancel() },
        { holder -> itemOf(holder).takeIf { it.status == PostStatus.ERROR }?.let { onResendClick(it.postId) } },
        linksClickDelegate,
        emptyMap()
    )
    val bindAction = PostItemBindingAction(
        currentPageAnimatorRef,
        onPostImageClick,
        postAdapterItemFocusRequester,
        postMediaVideoPagerSoundHolder,
        viewPagerMediaPositionsMap,
        videoThumbnailGenerator,
        coroutineScope
    )
    return adapterDelegateViewBinding<PostDelegateItem, AdapterDelegateItem, ItemPostBinding>(
        viewBinding = PostItemInflater,
        on = IsPostItem,
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    ) {
        // The DSL runs this once per created view holder; the bind block below runs on every bind.
        binder(this)
        // A swiped page is kept under the post's id, marked in the dots and shown in the label.
        binding.includePost.mediaPager.registerOnPageChangeCallback(
            PostPageChangeCallback(viewPagerMediaPositionsMap, this, currentPageAnimatorRef)
        )
        // The binder (another version) has no dislike or favourite button; they are wired here.
        val holder = this
        binding.includePost.dislikeButton.setDefaultDebounceOnClickListener {
            itemOf(holder).let { if (it.blockedWithLogin) onNeedLogin() else onDislikeClick(it.postId) }
        }
        binding.includePost.favoriteButton.setDefaultDebounceOnClickListener {
            itemOf(holder).let { if (it.blockedWithLogin) onNeedLogin() else onFavouriteClick(it.postId, !it.isFavorite) }
        }
        bind { payloads ->
            if (payloads.isEmpty()) {
                // A full rebind happens only without payloads; map payloads skip it.
                bindAction(this)
            } else {
                // Partial updates carry a map payload
                payloads.filterIsInstance<Map<*, *>>()
                    .firstOrNull()
                    ?.let { NoOpPayloadHandler(this, it) }
            }
        }
    }
}
