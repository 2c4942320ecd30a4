/*
 * Root of all one-shot effects the channel view model emits, sealed so that handlers must cover
 * every subtype.
 */
package fitness.online.app.chat.ui.channel

sealed interface SideEffect
