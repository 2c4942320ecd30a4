/*
 * Stores one widget's settings as a serialized string in shared preferences, under the key of the
 * default value's widget type, and exposes them as a flow. A load returns the default when nothing
 * is stored or when the stored object does not cast to the settings type.
 */
package fitness.online.app.data.local.widget

import android.content.SharedPreferences
import fitness.online.app.util.SerializeHelper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

internal class PreferencesWidgetSettingsStorage<SETTINGS : MobileWidgetSettings>(
    private val preferences: SharedPreferences,
    private val defaultValue: SETTINGS,
) : MobileWidgetSettingsStorage<SETTINGS> {
    private val storageKey = defaultValue.widgetType.key

    override fun load(): SETTINGS {
        val serializedSettings = preferences.getString(storageKey, null)
        return if (serializedSettings != null) (SerializeHelper.stringToObject(serializedSettings) as? SETTINGS) ?: defaultValue
        else defaultValue
    }

    /**
     * onStart emits the current value before any change arrives, and awaitClose removes the
     * listener once the collector is cancelled.
     */
    override fun observe(): Flow<SETTINGS> = callbackFlow {
        // Re-emits the settings whenever this widget's key changes
        val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == storageKey) trySend(load())
        }

        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)

        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener) }
    }.onStart { emit(load()) }

    /**
     * Passing null writes a null string, which removes the key, so the next load returns the
     * default.
     */
    override fun save(settings: SETTINGS?) {
        preferences.edit().putString(
            storageKey, if (settings != null) SerializeHelper.objectToString(settings) else null
        ).apply()
    }
}
