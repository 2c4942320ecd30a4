/*
 * Binds the shared post-reactions presenter to the dislike kind, so the list holds the users who
 * disliked the post.
 */
package fitness.online.app.activity.main.fragment.likesDislikes.dislikes

import fitness.online.app.activity.main.fragment.likesDislikes.PostReactionsPresenter
import fitness.online.app.core.domain.model.post.PostReactionKind

class DislikesFragmentPresenter(postId: Long) :
    PostReactionsPresenter<DislikesFragmentContract.View>(postId, PostReactionKind.DISLIKE)
