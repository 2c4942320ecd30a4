package fitness.online.app.util.timerSound

import androidx.annotation.RawRes

/**
 * A sound the rest timer can play: its raw resource and the title shown in settings.
 */
data class TimerSound(
    @RawRes val raw: Int,
    val title: String,
)
