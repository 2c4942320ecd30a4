/*
 * Exposes toggle values taken from GlobalSettingsRepository's server toggles through the same
 * typed provider interface. getAllServerToggles keeps only the entries whose names
 * FeatureToggleKey.fromString recognises, then re-keys them by the enum-like key. The typed
 * getters convert with throwing parsers, so a malformed server value fails loudly instead of
 * reading as null.
 */
package fitness.online.app.config.feature_toggles.remote_config.server

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider
import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey
import fitness.online.app.model.api.GlobalSettingsRepository
import org.json.JSONException

class ServerRemoteConfig(
    private val globalSettingsRepository: GlobalSettingsRepository,
) : RemoteConfigValuesProvider {

    @Throws(JSONException::class)
    fun getAllServerToggles(): Map<FeatureToggleKey, String> {
        // Unknown names are dropped first, so the !! in the later mapKeys cannot fail. If two
        // names map to the same key, mapKeys keeps the last one.
        val toggles = globalSettingsRepository.getServerToggles()
            .entries
            .filterNot {
                val key = FeatureToggleKey.fromString(it.key)
                key == null
            }
            .associate { it.key to it.value }

        return toggles
            .mapKeys {
                FeatureToggleKey.fromString(it.key)!!
            }
    }

    override fun getBoolean(toggleKey: FeatureToggleKey): Boolean? {
        return globalSettingsRepository.getServerToggle(toggleKey)?.toBoolean()
    }

    override fun getFloat(toggleKey: FeatureToggleKey): Float? {
        // toFloat throws NumberFormatException on text like "abc", unlike the local provider,
        // which returns null.
        return globalSettingsRepository.getServerToggle(toggleKey)?.toFloat()
    }

    override fun getInt(toggleKey: FeatureToggleKey): Int? {
        // "12.5" throws here, because toInt accepts only whole-number text.
        return globalSettingsRepository.getServerToggle(toggleKey)?.toInt()
    }

    override fun getLong(toggleKey: FeatureToggleKey): Long? {
        return globalSettingsRepository.getServerToggle(toggleKey)?.toLong()
    }

    override fun getString(toggleKey: FeatureToggleKey): String? {
        return globalSettingsRepository.getServerToggle(toggleKey)
    }
}
