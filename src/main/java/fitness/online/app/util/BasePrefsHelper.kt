/*
 * Backs subclass settings with one private SharedPreferences file, exposes it under three names
 * and offers Boolean and Int property delegates that read and write entries keyed by the property
 * name. The Gson instance is created only on first access.
 */
package fitness.online.app.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KProperty

abstract class BasePrefsHelper(
    context: Context,
    prefsName: String
) {

    protected val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = prefs

    val sharedPreferences: SharedPreferences get() = prefs

    val gson: Gson by lazy { Gson() }

    protected inner class BooleanPreferenceDelegate(private val defaultValue: Boolean = false) {

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            // The key is the Kotlin property name, so renaming a delegated property loses its
            // stored value. A missing key reads as defaultValue.
            return prefs.getBoolean(property.name, defaultValue)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            // apply() updates the in-memory map at once, so the next getValue sees the new value,
            // while the disk write happens in the background.
            prefs.edit().putBoolean(property.name, value).apply()
        }
    }

    protected inner class IntPreferenceDelegate(private val defaultValue: Int = 0) {

        /**
         * Reading a key that was stored with another type throws ClassCastException.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
            prefs.getInt(property.name, defaultValue)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            prefs.edit().putInt(property.name, value).apply()
        }
    }
}
