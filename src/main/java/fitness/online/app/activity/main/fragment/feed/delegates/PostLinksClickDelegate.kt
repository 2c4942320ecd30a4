/*
 * Callbacks for taps on a post's like and dislike links; each defaults to a no-op, so implementers
 * override only the ones they need.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

interface PostLinksClickDelegate {
    fun onLikedByClicked(userId: Long?) {}
    fun onDislikedByClicked(userId: Long?) {}
    fun onLikedByNameClicked(userId: Long?) {}
    fun onDislikedByNameClicked(userId: Long?) {}
    fun onLikedByOthersClicked(postId: Long?) {}
    fun onDislikedByOthersClicked(postId: Long?) {}
}
