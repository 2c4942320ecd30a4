/*
 * All reads and writes go through one SharedPreferences file and one Gson: put stores gson.toJson,
 * and readObject parses it back. observe merges the shared stream of changed key names with an
 * initial read of the key. Subscribers therefore get the current value first and then a fresh read
 * after each change. Writes use edit, which applies the change asynchronously.
 */
package fitness.online.app.util.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.common.base.Optional
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.IOException
import timber.log.Timber

/**
 * [Storage] over one SharedPreferences file; each value is kept as its JSON string.
 */
class SharedPreferencesStorage(
    private val prefs: SharedPreferences,
    private val gson: Gson = StorageGsonFactory.create(),
) : Storage {

    /**
     * Emits the name of every key that changes while subscribed. The listener is held by the
     * emitter, since SharedPreferences keeps listeners only weakly.
     */
    private val changedKeys: Observable<String> = Observable.create<Any> { emitter ->
        emitValues(this, emitter)
    }.map { it as String }.share()

    /**
     * A missing key gives null. Malformed JSON or a type mismatch, which Gson reports as a
     * RuntimeException, becomes an IOException that names the key.
     */
    @Throws(IOException::class)
    fun <T> readObject(type: Class<T>, key: String): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: RuntimeException) {
            throw IOException("Failed to read $key", e)
        }
    }

    /**
     * A failed parse is logged and read as null, so a corrupted entry looks the same as a missing
     * one.
     */
    override fun <T : Any> get(key: String, type: Class<T>): T? =
        try {
            readObject(type, key)
        } catch (e: IOException) {
            Timber.e(e)
            null
        }

    /**
     * A null value removes the key rather than storing JSON null, so get returns null in both
     * cases.
     */
    override fun put(key: String, value: Any?) {
        if (value == null) {
            prefs.edit { remove(key) }
        } else {
            prefs.edit { putString(key, gson.toJson(value)) }
        }
    }

    /**
     * startWith(key) gives the immediate read at subscription time. A removed key emits
     * Optional.absent(). A parse failure in map ends the stream with an IOException.
     */
    override fun <T : Any> observe(key: String, type: Class<T>): Observable<Optional<T>> =
        changedKeys
            .filter { it == key }
            .startWith(key)
            .map { Optional.fromNullable(readObject(type, it)) }

    override fun clear() {
        prefs.edit { clear() }
    }

    companion object {

        @JvmStatic
        fun createStorage(context: Context, name: String): Storage =
            SharedPreferencesStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE))

        /**
         * Parses into Any, so Gson produces maps, lists, doubles or strings. The cast to T is
         * unchecked, and a mismatch only fails where the caller uses the value.
         */
        @JvmStatic
        fun <T> loadValue(storage: SharedPreferencesStorage, key: String): T? =
            storage.prefs.getString(key, null)?.let {
                @Suppress("UNCHECKED_CAST")
                storage.gson.fromJson(it, Any::class.java) as T?
            }

        /**
         * share() makes the first subscriber register one listener and unregisters it when the
         * last subscriber disposes. Keys reported as null, as clear() does on newer Android
         * versions, are dropped.
         */
        @JvmStatic
        fun emitValues(storage: SharedPreferencesStorage, emitter: ObservableEmitter<Any>) {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key != null) emitter.onNext(key)
            }
            storage.prefs.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { storage.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }
}
