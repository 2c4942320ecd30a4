/*
 * Root of every one-off effect the chat list view model sends the fragment to handle.
 */
package fitness.online.app.chat.ui.chatlist

sealed interface SideEffect
