/*
 * Effects handled within the screen rather than by navigation, such as retrying the paged post
 * load.
 */
package fitness.online.app.chat.ui.channel

sealed interface ViewEffect : SideEffect {

    data object RetryPagingDataLoading : ViewEffect

}
