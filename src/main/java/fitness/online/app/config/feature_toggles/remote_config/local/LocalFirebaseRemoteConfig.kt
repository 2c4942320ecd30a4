/*
 * Keeps feature-toggle values as strings in storage that persists between sessions, and reads them
 * back as typed values for RemoteConfigValuesProvider. changeFeatureToggle writes a raw string
 * under a toggle name. Each getter builds a string key from the toggle's stringKey and parses what
 * is stored, giving null when nothing is stored. A separate boolean key records whether local
 * overrides are switched on, but the getters never check it themselves.
 */
package fitness.online.app.config.feature_toggles.remote_config.local

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider
import fitness.online.app.config.feature_toggles.remote_config.server.ServerRemoteConfig
import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.booleanPref
import fitness.online.app.util.storage.stringPref

class LocalFirebaseRemoteConfig(
    serverRemoteConfig: ServerRemoteConfig,
    val storage: PersistentBetweenSessionsStorage,
) : RemoteConfigValuesProvider {

    /**
     * Reads as false while nothing has been stored under this key.
     */
    val configEnabledKey: KeyValueStorage.Key.BooleanKey = booleanPref("config_enabled")

    /**
     * Whether the local overrides switch (set from the debug feature toggles screen) is on.
     */
    fun areOptionalRemoteConfigsEnabled(): Boolean =
        storage.getValueOrDefault(configEnabledKey, false)

    /**
     * The value is stored without checks. Text that is not a number makes the numeric getters
     * return null. The name must equal a FeatureToggleKey.stringKey for any getter to find it.
     */
    fun changeFeatureToggle(toggleKey: String, newValue: String) {
        val key = stringPref(toggleKey)
        storage.setValue(key, newValue)
    }

    override fun getBoolean(toggleKey: FeatureToggleKey): Boolean? {
        val key = stringPref(toggleKey.stringKey)
            val value = storage.getValueOrNull(key)


        // toBoolean is true only for "true" in any letter case. Any other stored text, such as "1"
        // or "yes", gives false rather than null.
        return value?.toBoolean()
    }

    override fun getFloat(toggleKey: FeatureToggleKey): Float? {
        val key = stringPref(toggleKey.stringKey)
        val value = storage.getValueOrNull(key)

        // An unparsable value like "abc" gives null. "1.5" gives 1.5.
        return value?.toFloatOrNull()
    }

    override fun getInt(toggleKey: FeatureToggleKey): Int? {
        val key = stringPref(toggleKey.stringKey)
        val value = storage.getValueOrNull(key)

        // "3.0" or a number outside the Int range gives null, not an exception.
        return value?.toIntOrNull()
    }

    override fun getLong(toggleKey: FeatureToggleKey): Long? {
        val key = stringPref(toggleKey.stringKey)
        val value = storage.getValueOrNull(key)

        return value?.toLongOrNull()
    }

    override fun getString(toggleKey: FeatureToggleKey): String? {
        val key = stringPref(toggleKey.stringKey)
        return storage.getValueOrNull(key)
    }
}
