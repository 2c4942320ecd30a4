/*
 * Builds the adapter delegate that shows a post's video page. Each created view holder gets its
 * own delegate and job refs. At creation, the delegate ref gets a PostMediaVideoPagerDelegate
 * built on the holder's binding with the shared sound holder, thumbnail generator, scope and size
 * callback, and the attach listener that handles focus requests is registered. A full bind passes
 * the item's uri to that delegate, and a bind with payloads changes nothing.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.PageVideoBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import fitness.online.app.viewpager.PostMediaVideoPagerDelegate
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

fun postMediaVideoPagerItemDelegate(
    focusRequester: PostAdapterItemFocusRequester,
    postMediaVideoPagerSoundHolder: PostMediaVideoPagerSoundHolder,
    videoThumbnailGenerator: VideoThumbnailGenerator,
    coroutineScope: CoroutineScope,
    onContainerSizeUpdate: (width: Int, height: Int) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {

    // Runs once per holder. The attach listener gets the same refs, so it uses the delegate set
    // here and keeps its subscription job in jobRef.
    val onCreateViewHolder: AdapterDelegateViewBindingViewHolder<PostMediaVideoPagerDelegateItem, PageVideoBinding>.(Ref.ObjectRef<PostMediaVideoPagerDelegate?>, Ref.ObjectRef<Job?>) -> Unit = { delegateRef, jobRef ->
        delegateRef.element = PostMediaVideoPagerDelegate(
            binding,
            postMediaVideoPagerSoundHolder,
            videoThumbnailGenerator,
            coroutineScope,
            onContainerSizeUpdate,
        )
        itemView.addOnAttachStateChangeListener(
            PostMediaVideoPagerAttachStateListener(jobRef, focusRequester, this, delegateRef)
        )
    }

    val onBindViewHolder: AdapterDelegateViewBindingViewHolder<PostMediaVideoPagerDelegateItem, PageVideoBinding>.(Ref.ObjectRef<PostMediaVideoPagerDelegate?>) -> Unit = { delegateRef ->
        delegateRef.element?.bind(item.uri)
    }

    return adapterDelegateViewBinding<PostMediaVideoPagerDelegateItem, AdapterDelegateItem, PageVideoBinding>(
        viewBinding = { layoutInflater, parent -> inflate(PageVideoBinding::class, layoutInflater, parent, false) },
        on = { item, _, _ -> item is PostMediaVideoPagerDelegateItem },
    ) {
        // This block runs once for each created holder, so every holder has its own refs and no
        // two holders share a video delegate or a focus job.
        val delegateRef = Ref.ObjectRef<PostMediaVideoPagerDelegate?>()
        val jobRef = Ref.ObjectRef<Job?>()
        onCreateViewHolder(this, delegateRef, jobRef)

        bind { payloads ->
            if (payloads.isEmpty()) {
                // A full bind with no payloads rebinds the uri, while a payload update leaves the
                // current video as it is.
                onBindViewHolder(this, delegateRef)
            } else {
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let {
                    // Частичное обновление по payload для видео ничего не делает
                }
            }
        }
    }
}
