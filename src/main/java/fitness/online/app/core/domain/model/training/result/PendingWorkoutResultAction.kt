/*
 * Defines three pending sync actions, each with a stored string, and maps a string back to its
 * action.
 */
package fitness.online.app.core.domain.model.training.result

enum class PendingWorkoutResultAction(val stringValue: String) {
    PENDING_CREATE("pending_upload"),
    PENDING_UPDATE("pending_update"),
    PENDING_DELETE("pending_delete"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown string makes requireNotNull throw
         * IllegalArgumentException instead of returning null.
         */
        fun fromString(stringValue: String): PendingWorkoutResultAction {
            return requireNotNull(PendingWorkoutResultAction.entries.firstOrNull { it.stringValue == stringValue }) {
                "Not enum value found for value $stringValue, but required for enum: ${PendingWorkoutResultAction::class}"
            }
        }
    }
}
