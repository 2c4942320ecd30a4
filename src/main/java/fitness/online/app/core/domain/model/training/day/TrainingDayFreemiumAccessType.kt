package fitness.online.app.core.domain.model.training.day

/**
 * Whether a training day can be opened in the freemium model, and what keeps it locked otherwise.
 */
enum class TrainingDayFreemiumAccessType {
	/** The day is open. */
	ACCESSIBLE,

	/** The day opens once its unlock time comes. */
	LOCKED_BY_TIMER,

	/** The day opens only with a subscription. */
	LOCKED_BY_SUBSCRIPTION
}
