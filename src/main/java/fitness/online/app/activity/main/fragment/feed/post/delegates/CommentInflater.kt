/*
 * Builds an ItemCommentBinding for a comment row from the given inflater and parent;
 * commentItemDelegate uses it as its view factory.
 */
package fitness.online.app.activity.main.fragment.feed.post.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemCommentBinding
import fitness.online.app.util.viewbinding.inflate

internal object CommentInflater : Function2<LayoutInflater, ViewGroup, ItemCommentBinding> {
    /**
     * Passes false as the last argument to inflate, along with the parent.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup) :ItemCommentBinding =
        inflate(ItemCommentBinding::class, inflater, parent, false)
}
