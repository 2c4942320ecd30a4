/*
 * Sealed root type shared by Navigation and ViewEffect.
 */
package fitness.online.app.chat.ui.messages

sealed interface SideEffect
