package fitness.online.app.activity.main.fragment.feed.post.selector

import fitness.online.app.activity.main.fragment.feed.FeedType

/** What the user does on the feed selector: picks a feed in the toolbar spinner or asks to write a post. */
sealed interface Action {
    data class FeedTypeSelected(val feedType: FeedType) : Action
    data object CreatePostClicked : Action
}
