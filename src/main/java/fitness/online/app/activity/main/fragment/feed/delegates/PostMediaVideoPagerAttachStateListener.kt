/*
 * Ties a video page's focus subscription to window attachment. On attach, it subscribes through
 * the focus requester and forwards each request, with the holder's current item, to the video
 * delegate. On detach, it cancels the job. jobRef and delegateRef are created for each holder by
 * the item delegate and shared with this listener.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.PageVideoBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.viewpager.PostMediaVideoPagerDelegate
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class PostMediaVideoPagerAttachStateListener(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val focusRequester: PostAdapterItemFocusRequester,
    private val holder: AdapterDelegateViewBindingViewHolder<PostMediaVideoPagerDelegateItem, PageVideoBinding>,
    private val delegateRef: Ref.ObjectRef<PostMediaVideoPagerDelegate?>,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Подписка на запросы фокуса создаётся один раз на время присоединения к окну
        if (jobRef.element != null) return
        jobRef.element = focusRequester.observeFocusRequest {
            delegateRef.element?.requestFocus(holder.item, it)
        }
    }

    /**
     * Setting jobRef to null lets the next attach subscribe again, because of the guard in
     * onViewAttachedToWindow.
     */
    override fun onViewDetachedFromWindow(view: View) {
        jobRef.element?.cancel()
        jobRef.element = null
    }
}
