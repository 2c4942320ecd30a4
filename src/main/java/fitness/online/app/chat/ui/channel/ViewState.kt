/*
 * Screen state. The toolbar stays null until it is set, and the back button is hidden while there
 * is no chat connection.
 */
package fitness.online.app.chat.ui.channel

data class ViewState(
    val toolbar: ChannelToolbarUi? = null,
    val hasChatConnection: Boolean = false,
)
