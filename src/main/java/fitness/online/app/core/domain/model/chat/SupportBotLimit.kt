package fitness.online.app.core.domain.model.chat

import java.time.Instant

/**
 * Message limit of the support bot. isActive: the limit is in force; resetTime: when it ends.
 */
data class SupportBotLimit(
    val isActive: Boolean,
    val resetTime: Instant?,
) {
    /**
     * The reset time has passed, so the limit no longer applies.
     */
    val isExceed: Boolean
        get() = resetTime != null && !resetTime.isAfter(Instant.now())

    /**
     * The limit is in force and its reset time has not passed yet.
     */
    val isReached: Boolean
        get() = isActive && !isExceed

    val isAllowed: Boolean
        get() = !isReached

    /**
     * Milliseconds until the limit ends; null when the limit is not in force or has no reset time.
     */
    val remainingTimeMills: Long?
        get() = if (isActive && resetTime != null) {
            (resetTime.toEpochMilli() - System.currentTimeMillis()).coerceAtLeast(0L)
        } else {
            null
        }
}
