package fitness.online.app.chat.ui.channel.video

internal class ChannelVideoCountdownFormatter {

    fun timeLeft(
        remainingMs: Long,
    ): TimeLeft {
        // Negative input is shown as 0:00.
        val safeRemainingMs = remainingMs.coerceAtLeast(0L)
        val totalSeconds = safeRemainingMs / 1000L
        // Time is capped at 9:59 to keep one minute digit, e.g. 754 s gives 9 min 59 s, not 12 min 34 s.
        val cappedSeconds = totalSeconds.coerceAtMost(599L)
        val minutes = (cappedSeconds / 60L).toInt()
        val seconds = (cappedSeconds % 60L).toInt()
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
