/*
 * Holds per-message colour resource ids and the maximum content width in pixels.
 */
package fitness.online.app.chat.ui.messages.delegate

data class ChatMessageAppearanceUi(
        val bubbleColorResId: Int,
        val mediaBorderColorResId: Int,
        val linkColorResId: Int,
        val contentMaxWidthPx: Int
)
