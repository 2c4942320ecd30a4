/*
 * Binds the shared post-reactions presenter to the like kind for the likes screen.
 */
package fitness.online.app.activity.main.fragment.likesDislikes.likes

import fitness.online.app.activity.main.fragment.likesDislikes.PostReactionsPresenter
import fitness.online.app.core.domain.model.post.PostReactionKind

class LikesFragmentPresenter(postId: Long) :
    PostReactionsPresenter<LikesFragmentContract.View>(postId, PostReactionKind.LIKE)
