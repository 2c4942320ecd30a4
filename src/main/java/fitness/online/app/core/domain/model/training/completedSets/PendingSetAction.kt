/*
 * Names pending set operations by the strings in stringValue, and PENDING_CREATE uses
 * "pending_add", not a string built from its name.
 */
package fitness.online.app.core.domain.model.training.completedSets

enum class PendingSetAction(
    val stringValue: String,
) {

    PENDING_DELETE("pending_delete"),
    PENDING_CREATE("pending_add"),
    PENDING_CHANGE("pending_change");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "pending_add" gives PENDING_CREATE, and any
         * unmatched string throws IllegalArgumentException instead of returning a default.
         */
        fun fromValue(value: String): PendingSetAction =
            entries.find { it.stringValue == value }
                ?: throw IllegalArgumentException(
                    "Not enum value found for value $value, but required for enum: ${PendingSetAction::class}"
                )
    }
}
