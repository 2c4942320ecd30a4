/*
 * Receives clicks on the like and dislike links of a post. Every callback does nothing by default,
 * so implementers override only the ones they need. The companion builds a listener that passes
 * each click to a PostLinksClickDelegate with the first liked or disliked user's id, or with the
 * post id for the "others" links.
 */
package fitness.online.app.util.hyperlink

import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem
import fitness.online.app.activity.main.fragment.feed.delegates.PostLinksClickDelegate

interface PostHyperLinksListener {

    fun onDislikedByNameClicked() {}

    fun onDislikedByClicked() {}

    fun onLikedByNameClicked() {}

    fun onLikedByOthersClicked() {}

    fun onLikedByClicked() {}

    fun onDislikedByOthersClicked() {}


    companion object {
        /**
         * item is called on each click, so the ids come from the item current at that moment. A
         * user id is null when there is no first liked or disliked user.
         */
        fun fromPostLinksClickDelegate(
            item: () -> PostDelegateItem,
            delegate: PostLinksClickDelegate
        ): PostHyperLinksListener {
            return object : PostHyperLinksListener {
                override fun onDislikedByNameClicked() {
                    delegate.onDislikedByNameClicked(item().firstDislikedUser?.userId)
                }

                override fun onDislikedByClicked() {
                    delegate.onDislikedByClicked(item().firstDislikedUser?.userId)
                }

                override fun onLikedByNameClicked() {
                    delegate.onLikedByNameClicked(item().firstLikedUser?.userId)
                }

                override fun onLikedByOthersClicked() {
                    delegate.onLikedByOthersClicked(item().postId)
                }

                override fun onLikedByClicked() {
                    delegate.onLikedByClicked(item().firstLikedUser?.userId)
                }

                override fun onDislikedByOthersClicked() {
                    delegate.onDislikedByOthersClicked(item().postId)
                }
            }
        }
    }
}
