/*
 * Claims every CommentDelegateItem for the comment delegate and ignores the list and the third
 * argument.
 */
package fitness.online.app.activity.main.fragment.feed.post.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal object CommentItemMatcher : Function3<AdapterDelegateItem, List<AdapterDelegateItem>, Number, Boolean> {
    override fun invoke(item: AdapterDelegateItem, list: List<AdapterDelegateItem>, n: Number): Boolean {
        return item is CommentDelegateItem
    }
}
