package fitness.online.app.chat.ui.channel.model

import android.text.Spanned

/**
 * Instances with the same text are equal even if their spans differ.
 */
data class ChannelPostBodyTextUi(
    val text: String,
    val textSpanned: Spanned
) {
    // Compared by text only; the spanned form is derived from it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return text == (other as? ChannelPostBodyTextUi)?.text
    }

    override fun hashCode(): Int = text.hashCode()
}
