/*
 * Builds the screen's ViewState from the sounds, the selected sound's raw id and the subscription
 * flag.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound

import fitness.online.app.R
import fitness.online.app.util.timerSound.TimerSound

class SelectTimerSoundUiMapper {

    fun map(
        sounds: List<TimerSound>,
        selectedSoundRaw: Int,
        hasSubscription: Boolean
    ): ViewState {
        // If selectedSoundRaw matches no sound, no row is selected; non-subscribers get the lock
        // icon.
        return ViewState(
            items = sounds.map { sound ->
                TimerSoundUiItem(
                    id = sound.raw,
                    title = sound.title,
                    isSelected = sound.raw == selectedSoundRaw
                )
            },
            saveButtonIcon = if (hasSubscription) null else R.drawable.ic_lock_24
        )
    }
}
