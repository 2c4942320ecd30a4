package fitness.online.app.util.timerSound

import android.content.ContentResolver
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import fitness.online.app.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Lists the bundled timer sounds and plays the selected one. The selection is stored by the
 * select-sound screen under [SELECTED_TIMER_SOUND_KEY] as the sound's raw resource id.
 */
@Singleton
class TimerSoundHelper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val prefs by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Every raw resource named timer_sound_*, in declaration order.
     */
    fun getAvailableTimerSounds(): List<TimerSound> =
        R.raw::class.java.fields
            .filter { it.name.startsWith("timer_sound_") }
            .mapIndexed { index, field ->
                TimerSound(
                    raw = field.getInt(null),
                    title = context.getString(R.string.timer_sound_title, index + 1),
                )
            }

    fun getSelectedTimerSoundRaw(): Int = prefs.getInt(SELECTED_TIMER_SOUND_KEY, R.raw.timer_sound_one)

    /**
     * Title of the stored sound; the first sound's title when the stored one no longer exists.
     */
    fun getSelectedTimerSoundTitle(): String {
        val sounds = getAvailableTimerSounds()
        val selectedRaw = getSelectedTimerSoundRaw()
        return (sounds.firstOrNull { it.raw == selectedRaw } ?: sounds.firstOrNull())?.title.orEmpty()
    }

    fun getTimerSoundUri(raw: Int = getSelectedTimerSoundRaw()): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$raw")

    /**
     * Starts playing the sound with raw id [soundRaw]; null when the system gives no ringtone.
     */
    fun playTimerSoundPreviewRingtone(soundRaw: Int): Ringtone? =
        RingtoneManager.getRingtone(context, getTimerSoundUri(soundRaw))?.apply { play() }

    companion object {
        private const val PREFS_NAME = "fitness_online_timer_sounds timer_sounds.xml"
        const val SELECTED_TIMER_SOUND_KEY = "fitness_online_timer_sounds timer_sound"
    }
}
