package fitness.online.app.core.domain.model.comment

/**
 * A status of post comment.
 */
enum class CommentStatus(val stringValue: String) {
    /**
     * Native created comment published
     */
    PUBLISHED("PUBLISHED"),

    /**
     * Native created draft comment
     */
    DRAFT("DRAFT"),

    /**
     * Just for native created turned into the state. Stored as "UNKNOWN", the state in which the
     * sender (CommentDao.getAllCommentsForSending) picks comments up.
     */
    SENDING("UNKNOWN"),

    /**
     * Native created draft comment that unable to send.
     */
    ERROR("ERROR"),

    /**
     * Deleted comment.
     */
    DELETED("DELETED");

    companion object {
        /**
         * Converts status raw value to typed enum, falling back to [PUBLISHED].
         */
        fun fromStringValue(stringValue: String): CommentStatus {
            // Matching is exact and case-sensitive, so an unknown, empty or differently cased
            // value such as "published" becomes PUBLISHED instead of failing.
            return CommentStatus
                .entries
                .find { it.stringValue == stringValue }
                ?: PUBLISHED
        }
    }
}
