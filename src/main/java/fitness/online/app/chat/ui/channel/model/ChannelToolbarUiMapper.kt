/*
 * Maps a user id to the toolbar title and avatar for a system channel, asking SystemUsersRegistry
 * which kind of system user the id belongs to.
 */
package fitness.online.app.chat.ui.channel.model

import fitness.online.app.R
import fitness.online.app.chat.ui.channel.ChannelToolbarAvatarUi
import fitness.online.app.chat.ui.channel.ChannelToolbarUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.data.repository.users.SystemUsersRegistry

class ChannelToolbarUiMapper(
    private val systemUsersRegistry: SystemUsersRegistry
) {

    /**
     * Returns null for any id that is neither the news nor the notifications user, so callers must
     * handle a missing toolbar.
     */
    fun mapToolbar(userId: Long): ChannelToolbarUi? {
        return when {
            // News is checked first, so an id the registry reports as both gets the news toolbar.
            systemUsersRegistry.isNewsUser(userId) -> {
                ChannelToolbarUi(
                    title = R.string.user_news_channel_name.toTextUi(),
                    avatar = ChannelToolbarAvatarUi.News,
                )
            }
            systemUsersRegistry.isNotificationsUser(userId) -> {
                ChannelToolbarUi(
                    title = R.string.notifications.toTextUi(),
                    avatar = ChannelToolbarAvatarUi.Notifications,
                )
            }
            else -> null
        }
    }
}
