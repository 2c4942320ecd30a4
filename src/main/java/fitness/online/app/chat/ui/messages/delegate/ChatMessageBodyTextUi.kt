/*
 * Holds a message body as plain text, its styled Spanned form and its action buttons. Two
 * instances with the same text compare equal even if their spans or buttons differ.
 */
package fitness.online.app.chat.ui.messages.delegate

import android.text.Spanned

data class ChatMessageBodyTextUi(
        val text: String,
        val textSpanned: Spanned,
        val actionButtons: List<ChatMessageActionButtonUi>
) {
    // Equality and hash rely on the plain text only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check stops subclasses from being treated as equal.
        if (ChatMessageBodyTextUi::class.java != other?.javaClass) return false
        return text == (other as? ChatMessageBodyTextUi)?.text
    }

    override fun hashCode() = text.hashCode()
}
