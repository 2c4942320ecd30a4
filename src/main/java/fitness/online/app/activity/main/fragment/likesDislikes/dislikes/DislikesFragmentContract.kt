package fitness.online.app.activity.main.fragment.likesDislikes.dislikes

import fitness.online.app.activity.main.fragment.likesDislikes.PostReactionsView

/**
 * The list of users who disliked a post.
 */
interface DislikesFragmentContract {

    interface View : PostReactionsView
}
