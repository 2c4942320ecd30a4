/*
 * Side effects that leave this screen: open a user, channel or messages screen, pick a
 * participant, or log in.
 */
package fitness.online.app.chat.ui.chatlist

sealed interface Navigation: SideEffect {

    data class OpenUserScreen(val userId: Long): Navigation

    data class OpenChannelScreen(val userId: Long): Navigation

    data class OpenMessagesScreen(val userId: Long): Navigation

    data object OpenSelectParticipantScreen: Navigation

    data object ShowLoginDialog: Navigation

}
