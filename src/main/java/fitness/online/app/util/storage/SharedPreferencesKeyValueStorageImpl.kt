/*
 * Stores typed keys in one SharedPreferences instance and broadcasts each change on an in-memory
 * shared flow. Writes go through writeValue inside an edit block. When the stored value actually
 * changed, the key and new value are emitted on changesFlow and the backup manager, if present, is
 * told the data changed. Observers filter that flow by key name and wrap it in StateFlows seeded
 * with the value read from storage at call time. Primitive keys read a stored -1 as absent, and
 * JSON keys are converted with Gson.
 */
package fitness.online.app.util.storage

import android.app.backup.BackupManager
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fitness.online.app.util.coroutines.AppIoScope
import javax.inject.Provider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * The type parameter SP only types prefs. backupManager is a Provider, so get() is called at each
 * notification, and a null provider turns backup notifications off.
 */
class SharedPreferencesKeyValueStorageImpl<SP : SharedPreferences>(
    private val prefsName: String,
    private val prefs: SP,
    private val gson: Gson,
    private val scope: AppIoScope,
    private val backupManager: Provider<BackupManager>?,
) : ClearOnLogoutStorage,
    BackupStorage,
    PersistentBetweenSessionsStorage,
    EncryptedStorage {

    /**
     * An unlimited extra buffer means tryEmit never suspends or fails. With replay 0, changes
     * emitted while nobody collects are lost, so observers take their starting value from storage
     * instead.
     */
    private val changesFlow = MutableSharedFlow<Pair<KeyValueStorage.Key<*>, Any?>>(
        replay = 0,
        extraBufferCapacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun <T> contains(key: KeyValueStorage.Key<T>): Boolean = prefs.contains(key.name)

    override fun getKeys(): List<KeyValueStorage.Key<*>> = collectKeys(prefs)

    /**
     * Falls back to defaultValue both when the key is missing and when readValue yields null, so
     * an IntKey holding -1 also returns the default.
     */
    override fun <T> getValueOrDefault(key: KeyValueStorage.Key<T>, defaultValue: T): T {
        return if (contains(key)) {
            readValue(key) ?: defaultValue
        } else {
            defaultValue
        }
    }

    override fun <T> getValueOrNull(key: KeyValueStorage.Key<T>): T? {
        return if (contains(key)) {
            readValue(key)
        } else {
            null
        }
    }

    /**
     * Each call builds a new StateFlow whose first value is the stored value, or defaultValue,
     * read right now. WhileSubscribed(3000) keeps collecting changesFlow for 3 seconds after the
     * last subscriber leaves.
     */
    override fun <T> observeKey(key: KeyValueStorage.Key<T>, defaultValue: T?): StateFlow<T?> {
        return observeKeyChanges(key)
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(3000),
                initialValue = getValueOrNull(key) ?: defaultValue,
            )
    }

    /**
     * Matching is by name, so two Key objects with the same name see each other's events.
     * distinctUntilChangedBy drops an event equal to the one before it, and the cast to T is
     * unchecked.
     */
    override fun <T> observeKeyChanges(key: KeyValueStorage.Key<T>): Flow<T?> {
        return changesFlow
            .filter { it.first.name == key.name }
            .distinctUntilChangedBy { it.second }
            .map { it.second as T? }
    }

    /**
     * A null event, as emitted by remove and removeAll, becomes defaultValue here.
     */
    override fun <T> observeKeyNonNull(key: KeyValueStorage.Key<T>, defaultValue: T): StateFlow<T> {
        return observeKeyChanges(key)
            .map { it ?: defaultValue }
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(3000),
                initialValue = getValueOrDefault(key, defaultValue),
            )
    }

    override fun <T> remove(key: KeyValueStorage.Key<T>) {
        Timber.d("Removing key ${key.name}")
        prefs.edit {
            remove(key.name)
        }
        // The null event is emitted whether or not the key existed.
        changesFlow.tryEmit(key to null)
    }

    override fun removeAll() {
        // Keys are collected before clearing, because afterwards prefs.all is empty and no events
        // could be emitted.
        val keys = collectKeys(prefs)
        Timber.i("Clearing all preferences for $prefsName, count = ${keys.size}")

        // commit = true writes synchronously, so the file is already cleared when the events go
        // out.
        prefs.edit(commit = true) {
            clear()
        }

        keys.forEach { key ->
            Timber.i("Clearing out: ${key.name}")
            changesFlow.tryEmit(key to null)
        }

        backupManager?.get()?.dataChanged()
    }

    override fun <T : Any> setOrRemoveValue(
        key: KeyValueStorage.Key<T>,
        value: T?,
    ) {
        // Uses the default implementation inherited from ClearOnLogoutStorage.
        super<ClearOnLogoutStorage>.setOrRemoveValue(key, value)
    }

    override fun <T : Any?> setValue(key: KeyValueStorage.Key<T>, value: T) {
        // The old value is read before the edit so it reflects the previous state. Equal values,
        // compared with equals, cause neither an event nor a backup notification.
        val oldValue = getValueOrNull(key)
        prefs.edit {
            writeValue(this, key, value)
        }
        if (oldValue != value) {
            Timber.d("setValue called with changed value for ${key.name}")
            changesFlow.tryEmit(key to value)
            backupManager?.get()?.dataChanged()
        }
    }

    override fun <T : Any> setValuesBatch(values: Map<KeyValueStorage.Key<T>, T?>) {
        // Old values are captured before any write in the batch is made.
        val oldValues = values.keys.associateWith { getValueOrNull(it) }
        // Null values remove their key and others are written, all through a single editor, so
        // they are applied together.
        prefs.edit { values.entries.forEach { if (it.value == null) remove(it.key.name) else writeValue(this, it.key, it.value) } }
        // The fold yields true if at least one key received a changed non-null value and emits one
        // event per such key. Entries whose new value is null are skipped by this check.
        val anyChanged = oldValues.entries.fold(false) { prev, (key, oldValue) ->
            val newValue = values[key]
            if (newValue != null && oldValue != newValue) {
                Timber.d("setValue called with changed value for ${key.name}")
                changesFlow.tryEmit(key to newValue)
                true
            } else {
                prev
            }
        }

        if (anyChanged) {
            backupManager?.get()?.dataChanged()
        }
    }

    /**
     * Dispatches on the key subclass and casts value to match it. A JsonKey whose JSON string is
     * null or empty is not written, so any previously stored string stays.
     */
    private fun <T> writeValue(editor: SharedPreferences.Editor, key: KeyValueStorage.Key<T>, value: T?) {
        val keyName = key.name
        when (key) {
            is KeyValueStorage.Key.BooleanKey -> {
                editor.putBoolean(keyName, value as Boolean)
            }

            is KeyValueStorage.Key.FloatKey -> {
                editor.putFloat(keyName, value as Float)
            }

            is KeyValueStorage.Key.IntKey -> {
                editor.putInt(keyName, value as Int)
            }

            is KeyValueStorage.Key.JsonKey -> {
                val strValue = (value as JsonPreference).toJsonString(gson)
                if (!strValue.isNullOrEmpty()) {
                    editor.putString(keyName, strValue)
                } else {
                    Timber.w("Json mapping failed for ${value::class.simpleName}")
                }
            }

            is KeyValueStorage.Key.LongKey -> {
                editor.putLong(keyName, value as Long)
            }

            is KeyValueStorage.Key.StringKey -> {
                editor.putString(keyName, value as String)
            }

            is KeyValueStorage.Key.StringSetKey -> {
                editor.putStringSet(keyName, value as Set<String>)
            }
        }
    }

    /**
     * Callers check contains first, so the false default for BooleanKey only applies to missing
     * keys reached some other way.
     */
    private fun <T> readValue(key: KeyValueStorage.Key<T>): T? {
        return when (key) {
            is KeyValueStorage.Key.BooleanKey -> {
                prefs.getBoolean(key.name, false) as T
            }

            is KeyValueStorage.Key.FloatKey -> {
                // A stored -1.0f is indistinguishable from the sentinel, so it reads back as null.
                val unboxed = prefs.getFloat(key.name, FLOAT_NULL_VALUE)
                @Suppress("FloatingPointLiteralPrecision")
                if (unboxed != FLOAT_NULL_VALUE) {
                    unboxed as T
                } else {
                    null
                }
            }

            is KeyValueStorage.Key.IntKey -> {
                val unboxed = prefs.getInt(key.name, INT_NULL_VALUE)
                if (unboxed != INT_NULL_VALUE) {
                    unboxed as T
                } else {
                    null
                }
            }

            is KeyValueStorage.Key.JsonKey -> {
                val strValue = prefs.getString(key.name, null)
                // Gson parses the string into key.klass; a missing string gives null without
                // parsing.
                strValue?.let { gson.fromJson(it, TypeToken.get(key.klass.java)) as T? }
            }

            is KeyValueStorage.Key.LongKey -> {
                val unboxed = prefs.getLong(key.name, LONG_NULL_VALUE)
                if (unboxed != LONG_NULL_VALUE) {
                    unboxed as T
                } else {
                    null
                }
            }

            is KeyValueStorage.Key.StringKey -> {
                prefs.getString(key.name, null) as T?
            }

            is KeyValueStorage.Key.StringSetKey -> {
                prefs.getStringSet(key.name, null) as T?
            }
        }
    }

    companion object {
        const val PREFS_PREFIX = "fitness_online_"

        // Stored sentinels that are read back as "no value" for primitive keys
        private const val INT_NULL_VALUE = -1
        private const val LONG_NULL_VALUE = -1L
        private const val FLOAT_NULL_VALUE = -1.0f

        /**
         * Rebuilds typed keys from the runtime type of each stored value. For example, a stored
         * Long 5 gives longPref(name), and a null value gives an int key. JSON values are stored
         * as strings, so they come back as string keys, and values of any other type are dropped.
         */
        fun collectKeys(preferences: SharedPreferences): List<KeyValueStorage.Key<*>> {
            return preferences.all.mapNotNull { (key, value) ->
                when (value) {
                    null, is Int -> intPref(key)

                    is Float -> floatPref(key)

                    is Long -> longPref(key)

                    is Boolean -> booleanPref(key)

                    is String -> stringPref(key)

                    is Set<*> -> stringSetPref(key)

                    else -> {
                        null
                    }
                }
            }
        }
    }
}
