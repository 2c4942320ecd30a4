/*
 * Keeps remote feature toggle values as one JSON object serialized under a single string key,
 * which callers read in full or by key, or merge new entries into.
 */
package fitness.online.app.util

import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.stringPref
import org.json.JSONObject
import timber.log.Timber

class GlobalSettingsTogglesStorage(
    clearOnLogoutStorage: PersistentBetweenSessionsStorage,
)
{
    private val storage = clearOnLogoutStorage

    private val togglesKey = stringPref("global_settings_toggles")

    fun getAll(): Map<String, String>
    {
        val json = JSONObject(storage.getValueOrDefault(togglesKey, "{}"))
        return json.keys()
            .asSequence()
            .associate { it to json.getString(it) }
    }

    fun getToggle(key: FeatureToggleKey): String?
    {
        val json = JSONObject(storage.getValueOrDefault(togglesKey, "{}"))
        // optString yields an empty string for a missing key, so missing and blank values both
        // come back as null.
        return json.optString(key.stringKey).takeIf { it.isNotBlank() }
    }

    fun putToggles(toggles: Map<String, String>)
    {
        if (toggles.isEmpty()) return

        Timber.i("Prefilling toggles with $toggles")

        // Merges into the stored object: incoming keys overwrite existing ones and other stored
        // keys stay, while an empty map returns earlier without writing.
        val json = JSONObject(storage.getValueOrDefault(togglesKey, "{}"))
        for ((key, value) in toggles) {
            json.put(key, value)
        }

        storage.setValue(togglesKey, json.toString())
    }
}
