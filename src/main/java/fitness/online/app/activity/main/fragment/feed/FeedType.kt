package fitness.online.app.activity.main.fragment.feed

/**
 * Which posts a feed shows. The constant names are part of stored keys and fragment tags.
 */
enum class FeedType {
    ALL,
    FAVORITE,
    NEW_COMMENTS,
    USERS_FEED
}
