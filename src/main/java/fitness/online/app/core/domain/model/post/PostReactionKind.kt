/*
 * Maps reaction kinds to their string values and parses strings back, either falling back to LIKE
 * or failing.
 */
package fitness.online.app.core.domain.model.post

enum class PostReactionKind(val value: String) {
    LIKE("like"),

    DISLIKE("dislike");

    companion object {
        /**
         * Unknown or null input, for example "love", quietly becomes LIKE.
         */
        fun fromValue(value: String?): PostReactionKind =
            entries.firstOrNull { it.value == value } ?: LIKE

        /**
         * Throws IllegalArgumentException when no entry matches, null included.
         */
        fun fromValueOrThrow(value: String?): PostReactionKind =
            requireNotNull(entries.find { it.value == value }) {
                "Not enum value found for value $value, but required for enum: ${PostReactionKind::class}"
            }
    }
}
