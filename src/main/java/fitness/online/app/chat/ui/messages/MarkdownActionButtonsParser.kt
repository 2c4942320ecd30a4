/*
 * Splits a chat message into plain text and action buttons. Each [title](url) link becomes a
 * button, and equal buttons are dropped by distinct. The same regex then cuts every such link from
 * the text, so the removed spans match the buttons found.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.chat.ui.messages.delegate.ChatMessageActionButtonUi

class MarkdownActionButtonsParser {
    companion object {
        /**
         * The title cannot contain ']' and the URL cannot contain ')'. Both must be non-empty, so
         * "[]()" stays in the text.
         */
        private val linkPattern = """\[([^\]]+)]\(([^)]+)\)""".toRegex()
    }

    data class MarkdownActionButtonsParseResult(
        val text: String,
        val buttons: List<ChatMessageActionButtonUi>,
    )

    fun parse(source: String): MarkdownActionButtonsParseResult {
        val buttons = linkPattern.findAll(source)
            .mapNotNull {
                val groupValues = it.groupValues
                val title = groupValues.getOrNull(1)
                val link = groupValues.getOrNull(2)
                if (title != null && link != null) {
                    ChatMessageActionButtonUi(
                        title = title,
                        url = link
                    )
                } else {
                    null
                }
            }
            .distinct()
            .toList()
        val text = linkPattern.replace(source, "")
        return MarkdownActionButtonsParseResult(
            text = text,
            buttons = buttons,
        )
    }
}
