/*
 * Maps course status strings to enum entries, with a fallback for unknown values.
 */
package fitness.online.app.core.domain.model.training.course

enum class CourseStatus(val value: String) {
    NOT_EDITABLE("not_editable"),
    DRAFT("draft"),
    SENDING("sending"),
    ERROR("error"),
    PUBLISHED("published"),
    DELETED("deleted"),
    RECEIVED("received"),
    BLOCKED("blocked"),
    READ("read");

    companion object {
        /**
         * These compile-time copies of some entry values can be used where a const String is
         * required.
         */
        const val STATUS_DRAFT = "draft"
        const val STATUS_SENDING = "sending"
        const val STATUS_ERROR = "error"
        const val STATUS_DELETED = "deleted"

        /**
         * A null or unmatched string, such as "archived", resolves to PUBLISHED rather than
         * throwing.
         */
        fun fromValue(value: String?): CourseStatus = values().firstOrNull { it.value == value } ?: PUBLISHED
    }
}
