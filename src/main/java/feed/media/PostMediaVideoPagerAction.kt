package feed.media

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaVideoPagerDelegateItem
import fitness.online.app.viewpager.PostMediaVideoPagerDelegate
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement

/**
 * Mode 0 writes the shared reference and any other mode reads it. A bind happens only once a pager
 * delegate has been stored there.
 */
class PostMediaVideoPagerAction(
    private val mode: Int,
    private val delegateRef: Ref.ObjectRef<Any?>,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            // Stores the received JSON element in the shared reference
            0 -> delegateRef.element = value as JsonElement
            // Binds the holder's video uri to the pager delegate, if one is set
            else -> {
                // A value of another type throws ClassCastException here instead of being ignored.
                val holder = value as AdapterDelegateViewBindingViewHolder<*, *>
                (delegateRef.element as? PostMediaVideoPagerDelegate)
                    ?.bind((holder.item as PostMediaVideoPagerDelegateItem).uri)
            }
        }
    }
}
