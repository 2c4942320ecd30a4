/*
 * Effects that leave the screen: closing it, opening a URL, or opening a user profile by id.
 */
package fitness.online.app.chat.ui.channel

sealed interface Navigation : SideEffect {

    data object Close : Navigation

    data class OpenUrl(
        val url: String
    ) : Navigation

    data class OpenUserProfile(
        val userId: Long
    ) : Navigation

}
