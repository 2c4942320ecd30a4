/*
 * Reads timer records from their serialized preference strings, accepting both current and legacy
 * types. Each read method deserializes the string, logs the error and returns a new all-zero
 * record on failure, returns null when the value is null, and replaces a legacy object with a zero
 * record that it saves back through the prefs helper.
 */
package fitness.online.app.util.globalTrainingTimer

import android.content.Context
import android.content.SharedPreferences

import fitness.online.app.util.SerializeHelper

import timber.log.Timber

internal object WorkoutSessionTimerPrefsMigration {
    // Reads a value stored either as Long or Int; Long.MIN_VALUE when absent or of another type.
    @JvmStatic
    fun getLongPreference(preferences: SharedPreferences, key: String): Long {
        // Looking the key up in the full map lets its type be tested first, avoiding the
        // ClassCastException that getLong throws for a stored Int.
        return when (val value = preferences.all[key]) {
            is Long -> value.toLong()
            is Int -> value.toLong()
            else -> Long.MIN_VALUE
        }
    }

    @JvmStatic
    fun readCurrentTimerData(
        context: Context,
        preferences: SharedPreferences,
        serializedValue: String?
    ): WorkoutSessionCurrentExerciseTimerData? {
        // Used when the string cannot be deserialized or holds an unknown type; a fresh instance
        // is built on each call.
        val fallback = { WorkoutSessionCurrentExerciseTimerData(0L, 0L, 0L) }
        val value = SerializeHelper.deserializeWithResult(serializedValue)
        if (value.isFailure) {
            val throwable = value.exceptionOrNull()
            Timber.e(throwable, "Failed to readCurrentTimerData for $serializedValue")
            return fallback()
        }

        // A null value returns null, so callers can tell missing data from a failed read, which
        // yields zeros instead.
        return when (val parsed: Any? = value.getOrNull()) {
            null -> null
            // Legacy format: replaced by a fresh record that is persisted right away
            is CurrentTrainingTimerData -> {
                WorkoutSessionCurrentExerciseTimerData(0L, 0L, 0L)
                    .apply {
                        WorkoutSessionTimerPrefsHelper.saveCurrentTimerData(context, this)
                    }
            }
            is WorkoutSessionCurrentExerciseTimerData -> parsed
            else -> fallback()
        }
    }

    @JvmStatic
    fun readGlobalTimerData(
        context: Context,
        preferences: SharedPreferences,
        serializedValue: String?
    ): WorkoutSessionTimerData? {
        // Same failure and unknown-type fallback as readCurrentTimerData, with a fresh record on
        // each call.
        val fallback = { WorkoutSessionTimerData(0L, 0L, 0L, null) }
        val deserialized = SerializeHelper.deserializeWithResult(serializedValue)
        if (deserialized.isFailure) {
            val throwable = deserialized.exceptionOrNull()
            Timber.e(throwable, "Failed to readGlobalTimerData for $serializedValue")
            return fallback()
        }
        return when (val parsed: Any? = deserialized.getOrNull()) {
            null -> null
            // Legacy format: replaced by a fresh record that is persisted right away
            is GlobalTrainingTimerData -> {
                WorkoutSessionTimerData(0L, 0L, 0L, null)
                    .apply {
                        // End is set explicitly before saving, so the persisted record also
                        // carries zero there.
                        end = 0L
                        WorkoutSessionTimerPrefsHelper.saveTimerData(context, this)
                    }
            }
            is WorkoutSessionTimerData -> parsed
            else -> fallback()
        }
    }
}
