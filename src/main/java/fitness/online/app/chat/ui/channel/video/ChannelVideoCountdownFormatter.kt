package fitness.online.app.chat.ui.channel.video

internal class ChannelVideoCountdownFormatter {

    fun timeLeft(
        remainingMs: Long,
    ): TimeLeft {
        // Negative input is shown as 0:00.
        val safeRemainingMs = remainingMs.coerceAtLeast(0L)
        val totalSeconds = safeRemainingMs / 1000L
        // Minutes are capped at 9 to keep one digit, e.g. 754 s gives 9 min 34 s, not 12 min 34 s.
        val minutes = (totalSeconds / 60L).coerceAtMost(9L).toInt()
        val seconds = (totalSeconds % 60L).toInt()
        return TimeLeft(
            minutes = minutes,
            seconds = seconds,
        )
    }

    companion object

    data class TimeLeft(
        val minutes: Int,
        val seconds: Int,
    )
}
