package fitness.online.app.activity.main.fragment.likesDislikes.likes

import fitness.online.app.activity.main.fragment.likesDislikes.PostReactionsView

/**
 * The list of users who liked a post.
 */
interface LikesFragmentContract {

    interface View : PostReactionsView
}
