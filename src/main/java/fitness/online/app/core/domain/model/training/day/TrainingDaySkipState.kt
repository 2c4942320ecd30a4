/*
 * Skip states paired with their string values; fromValue maps null or unrecognised strings to
 * UNKNOWN.
 */
package fitness.online.app.core.domain.model.training.day

enum class TrainingDaySkipState constructor(val value: String) {
	UNKNOWN("unknown"),
	CAN("can"),
	TIMEOUT("timeout"),
	CANNOT("cannot");

	companion object {
		fun fromValue(value: String?): TrainingDaySkipState {
			return values().find { it.value == value } ?: UNKNOWN
		}
	}
}
