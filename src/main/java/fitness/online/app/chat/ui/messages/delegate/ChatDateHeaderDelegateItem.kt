/*
 * List item for a chat date header, keyed by its formatted date text.
 */
package fitness.online.app.chat.ui.messages.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class ChatDateHeaderDelegateItem(
    val dateFormatted: String,
) : AdapterDelegateItem {

    /**
     * Two headers with the same date text get the same id.
     */
    override val id: String = dateFormatted
}
