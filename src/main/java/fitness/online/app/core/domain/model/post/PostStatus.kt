/*
 * Maps post status strings to an enum, where a null or unknown string counts as a published post.
 */
package fitness.online.app.core.domain.model.post

enum class PostStatus(val value: String) {
    PUBLISHED("published"),
    DRAFT("draft"),
    SENDING("sending"),
    ERROR("error"),
    DELETED("deleted");

    companion object {
        const val STATUS_DELETED = "deleted"
        const val STATUS_DRAFT = "draft"
        const val STATUS_SENDING = "sending"
        const val STATUS_ERROR = "error"

        fun fromValue(value: String?): PostStatus {
            // Null or unmatched input, such as "archived", returns PUBLISHED instead of failing.
            return values().firstOrNull { it.value == value } ?: PUBLISHED
        }
    }
}
