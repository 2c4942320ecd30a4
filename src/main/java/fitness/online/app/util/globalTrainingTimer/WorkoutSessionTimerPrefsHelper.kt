/*
 * Each record is turned into a string by SerializeHelper and kept under its own key in one private
 * preferences file. Saving null removes the key. A missing, empty, unreadable or differently typed
 * value reads back as null, so callers see no session instead of an error.
 */
package fitness.online.app.util.globalTrainingTimer

import android.content.Context
import android.content.SharedPreferences
import fitness.online.app.util.SerializeHelper
import timber.log.Timber

/**
 * Reads and writes the workout session records in the timer's shared preferences file.
 */
object WorkoutSessionTimerPrefsHelper {
    /**
     * Renaming the file or a key would leave sessions saved under the old names unread.
     */
    const val PREFS_NAME = "global_training_timer_global_training_timer_prefs.xml"
    private const val KEY_DATA = "global_training_timer_.data"
    private const val KEY_CURRENT_DATA = "global_training_timer_.current_data"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun readTimerData(context: Context): WorkoutSessionTimerData? =
        read(prefs(context).getString(KEY_DATA, null)) as? WorkoutSessionTimerData

    @JvmStatic
    fun saveTimerData(context: Context, data: WorkoutSessionTimerData?) {
        write(context, KEY_DATA, data)
    }

    @JvmStatic
    fun readCurrentTimerData(context: Context): WorkoutSessionCurrentExerciseTimerData? =
        read(prefs(context).getString(KEY_CURRENT_DATA, null)) as? WorkoutSessionCurrentExerciseTimerData

    @JvmStatic
    fun saveCurrentTimerData(context: Context, data: WorkoutSessionCurrentExerciseTimerData?) {
        write(context, KEY_CURRENT_DATA, data)
    }

    private fun read(serialized: String?): Any? {
        if (serialized.isNullOrEmpty()) return null
        val result = SerializeHelper.deserializeWithResult(serialized)
        // A failure is only logged, and getOrNull then yields null. The bad entry stays stored
        // until the next save replaces or removes it.
        result.exceptionOrNull()?.let { Timber.e(it, "Failed to read workout session timer data") }
        return result.getOrNull()
    }

    private fun write(context: Context, key: String, value: Any?) {
        prefs(context).edit().apply {
            // apply writes to disk in the background but updates the in-memory values at once, so
            // a read right after sees the change.
            if (value == null) remove(key) else putString(key, SerializeHelper.objectToString(value))
        }.apply()
    }
}
