/*
 * Handles partial rebinds of comment rows that carry a map payload. It does nothing, so such an
 * update leaves the row as it was last bound.
 */
package fitness.online.app.activity.main.fragment.feed.post.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemCommentBinding

internal object EmptyPayloadBinder : Function2<AdapterDelegateViewBindingViewHolder<CommentDelegateItem, ItemCommentBinding>, Map<String, Any?>, Unit> {
    /**
     * Called with only the first map payload that commentItemDelegate finds.
     */
    override fun invoke(
        viewHolder: AdapterDelegateViewBindingViewHolder<CommentDelegateItem, ItemCommentBinding>,
        payloads: Map<String, Any?>
    ) {
        // payload changes are ignored
    }
}
