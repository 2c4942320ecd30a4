/*
 * Connects a post item's view holder to its click callbacks. invoke runs once per holder and sets
 * debounced click listeners on the subtitle, comments, image area, share, menu, user, tags, like
 * button and reaction lines, and each listener passes the holder to a callback given at
 * construction. The image and share callbacks also get the binder's fixed payloadMap. The share,
 * menu and user clicks first run onRecycled and then their own callback. Links in the liked-by and
 * disliked-by lines go to the listener from listenerRef, or else to one built from
 * linksClickDelegate for that holder.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.hyperlink.HyperLinksHelper
import fitness.online.app.util.hyperlink.PostHyperLinksListener
import kotlin.jvm.internal.Ref

/**
 * All callbacks receive the holder rather than an item, so each one reads the item the holder
 * shows at click time and not the item it showed when the listeners were set.
 */
class PostItemBinder(
    private val listenerRef: Ref.ObjectRef<PostHyperLinksListener?>,
    private val onImageClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>, payloadMap: Map<String, Any?>) -> Unit,
    private val onLikeClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) -> Unit,
    private val onCommentClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) -> Unit,
    private val onShareClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>, payloadMap: Map<String, Any?>) -> Unit,
    private val onMenuClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) -> Unit,
    private val onUserClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) -> Unit,
    private val onTagClick: (view: View, holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) -> Unit,
    private val onRecycled: () -> Unit,
    private val onSubtitleClick: (holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) -> Unit,
    private val linksClickDelegate: PostLinksClickDelegate,
    private val payloadMap: Map<String, Any?>,
) {

    /**
     * Called once for each holder with the same binder state, so listenerRef and payloadMap are
     * shared by every holder this binder sets up.
     */
    operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, ItemPostBinding>) {
        // Uses the hyperlink listener given in listenerRef, else one of this holder's own, which
        // reads the holder's item on each click (one kept for all holders would act on one post).
        var currentListener = listenerRef.element
        // Made fresh on each call, so it only ever holds the animator prepared just below for this
        // holder's media pager.
        val translationAnimatorRef = Ref.ObjectRef<ViewPropertyAnimator?>()
        holder.binding.includePost.mediaPager.run {
            // Only when payloadMap is empty does this prepare an animator on the pager, with layer
            // rendering, 160 ms and a fast-out-slow-in curve.
            if (payloadMap.isEmpty()) {
                translationAnimatorRef.element?.cancel()
                translationAnimatorRef.element = animate()
                    .withLayer()
                    .setDuration(160)
                    .setInterpolator(FastOutSlowInInterpolator())
            }
        }

        currentListener = currentListener
            ?: PostHyperLinksListener.fromPostLinksClickDelegate({ holder.item as PostDelegateItem }, linksClickDelegate)

        holder.binding.subtitle.setDefaultDebounceOnClickListener {
            onSubtitleClick(holder)
        }

        holder.binding.comments.setDefaultDebounceOnClickListener {
            onCommentClick(holder)
        }

        holder.binding.includePost.also { bindings ->
            val onClickListener = {
                onImageClick(holder, payloadMap)
            }
            // The same lambda is set on the root, the image container, the image and its overlay,
            // so a tap anywhere in the media area opens the image with payloadMap.
            bindings.root.setDefaultDebounceOnClickListener(onClickListener)
            bindings.imageContainer.setDefaultDebounceOnClickListener(onClickListener)
            bindings.image.setDefaultDebounceOnClickListener(onClickListener)
            bindings.imageOverlay.setDefaultDebounceOnClickListener(onClickListener)

            bindings.commentButton.setDefaultDebounceOnClickListener {
                onCommentClick(holder)
            }

            // Общее действие перед кнопками поделиться, меню и автора
            val onAction = {
                onRecycled()
            }
            bindings.share.setDefaultDebounceOnClickListener {
                onAction()
                onShareClick(holder, payloadMap)
            }
            bindings.menu.setDefaultDebounceOnClickListener {
                onAction()
                onMenuClick(holder)
            }
            bindings.user.setDefaultDebounceOnClickListener {
                onAction()
                onUserClick(holder)
            }
            bindings.tags.setDefaultDebounceOnClickListener {
                onTagClick(bindings.tags, holder)
            }
            // currentListener is non-null here, so these bound references call its handlers
            // directly. The reaction lines' links (the first user's name, the others' count) go
            // to it by their hrefs.
            HyperLinksHelper.enableHyperLinksPost(bindings.likedBy, currentListener)

            HyperLinksHelper.enableHyperLinksPost(bindings.dislikedBy, currentListener)

            // Bound references capture the listener chosen above, so changing listenerRef later
            // does not affect holders that are already set up.
            bindings.likedByOthers.setDefaultDebounceOnClickListener(currentListener::onLikedByOthersClicked)

            bindings.dislikedByOthers.setDefaultDebounceOnClickListener(currentListener::onDislikedByOthersClicked)

            bindings.likeButton.setDefaultDebounceOnClickListener {
                onLikeClick(holder)
            }
        }

        // Clears any animation left on the item view when the holder is recycled, so it does not
        // carry over to the next post bound here.
        holder.onViewRecycled {
            holder.itemView.clearAnimation()
        }
    }
}
