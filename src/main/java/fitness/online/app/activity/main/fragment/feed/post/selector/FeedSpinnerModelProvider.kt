package fitness.online.app.activity.main.fragment.feed.post.selector

import fitness.online.app.util.iconNotifications.NotificationIconsHelper
import fitness.online.app.view.spinner.SpinnerModelProvider

/**
 * The feed selector's spinner: the feed names in [filterStrings] order; the last one, the feed of
 * new comments, carries the unread count while there is one.
 */
class FeedSpinnerModelProvider(
    private val notificationIconsHelper: NotificationIconsHelper,
    private val filterStrings: List<String>
) : SpinnerModelProvider {

    override val items: List<CharSequence> = filterStrings

    override fun getLabel(index: Int, item: CharSequence): CharSequence {
        val unread = notificationIconsHelper.unreadCount()?.unreadFeed ?: 0
        return if (index == filterStrings.lastIndex && unread > 0) "$item ($unread)" else item
    }
}
