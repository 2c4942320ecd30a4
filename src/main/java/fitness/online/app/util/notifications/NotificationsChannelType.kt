package fitness.online.app.util.notifications

import androidx.annotation.StringRes
import fitness.online.app.R

/**
 * The notification channel a push is shown in; each has its own id and the name the system's
 * notification settings show.
 */
enum class NotificationsChannelType(val channelId: String, @StringRes val channelName: Int) {
    COMMENTS("fitness.online.app.comments", R.string.comments_push_channel),
    ORDERS("fitness.online.app.orders", R.string.orders_push_channel),
    TRAININGS("fitness.online.app.trainings", R.string.trainings_push_channel),
}
