/*
 * Publication states of a training day, each paired with a string value; the STATUS_ constants
 * repeat the same strings as compile-time constants.
 */
package fitness.online.app.core.domain.model.training.day

enum class TrainingDayStatus constructor(val value: String) {
	PUBLISHED("published"),
	DRAFT("draft"),
	SENDING("sending"),
	DELETED("deleted"),
	ERROR("error");

	companion object {
		const val STATUS_PUBLISHED = "published"
		const val STATUS_SENDING = "sending"
		const val STATUS_DRAFT = "draft"
		const val STATUS_DELETED = "deleted"
		const val STATUS_ERROR = "error"

		/**
		 * Unlike the skip-state lookup, a null or unknown string throws IllegalArgumentException
		 * instead of falling back to a default.
		 */
		fun fromValue(value: String?): TrainingDayStatus {
			return values().firstOrNull { it.value == value }
					?: throw IllegalArgumentException("Not enum value found for value $value, but required for enum: ${TrainingDayStatus::class}")
		}
	}
}
