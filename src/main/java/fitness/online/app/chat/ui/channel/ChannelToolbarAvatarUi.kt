/*
 * The two avatar kinds the channel toolbar can show.
 */
package fitness.online.app.chat.ui.channel

sealed interface ChannelToolbarAvatarUi {

    data object News : ChannelToolbarAvatarUi

    data object Notifications: ChannelToolbarAvatarUi

}
