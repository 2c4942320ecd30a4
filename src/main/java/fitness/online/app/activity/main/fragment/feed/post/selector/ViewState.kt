package fitness.online.app.activity.main.fragment.feed.post.selector

import fitness.online.app.activity.main.fragment.feed.FeedType

/**
 * The feed type the selector shows; the screen opens the feed of this type.
 */
data class ViewState(
    val selectedFeedType: FeedType
)
