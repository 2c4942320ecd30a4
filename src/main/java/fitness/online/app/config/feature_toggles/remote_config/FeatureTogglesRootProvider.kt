/*
 * Implements RemoteConfigValuesProvider by forwarding each typed getter to ServerRemoteConfig with
 * the same key. A null from the server, meaning no usable value, passes straight through to the
 * caller. Callers therefore see the server's answer whatever the local switch holds.
 */
package fitness.online.app.config.feature_toggles.remote_config

import fitness.online.app.config.feature_toggles.remote_config.local.LocalFirebaseRemoteConfig
import fitness.online.app.config.feature_toggles.remote_config.server.ServerRemoteConfig
import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey

/**
 * Provides feature toggle values from the [server][serverRemoteConfig] config.
 * The [local][localFirebaseRemoteConfig] switch is read, but does not change the result.
 */
class FeatureTogglesRootProvider(
    private val localFirebaseRemoteConfig: LocalFirebaseRemoteConfig,
    private val serverRemoteConfig: ServerRemoteConfig,
) : RemoteConfigValuesProvider {

    /**
     * Every getter follows the same two steps: query the local switch, then return the server
     * value for the key. A new value type added to the interface needs a matching override here in
     * the same shape.
     */
    override fun getBoolean(toggleKey: FeatureToggleKey): Boolean? {
        localFirebaseRemoteConfig.areOptionalRemoteConfigsEnabled()
        return serverRemoteConfig.getBoolean(toggleKey)
    }

    override fun getFloat(toggleKey: FeatureToggleKey): Float? {
        localFirebaseRemoteConfig.areOptionalRemoteConfigsEnabled()
        return serverRemoteConfig.getFloat(toggleKey)
    }

    override fun getInt(toggleKey: FeatureToggleKey): Int? {
        localFirebaseRemoteConfig.areOptionalRemoteConfigsEnabled()
        return serverRemoteConfig.getInt(toggleKey)
    }

    override fun getLong(toggleKey: FeatureToggleKey): Long? {
        localFirebaseRemoteConfig.areOptionalRemoteConfigsEnabled()
        return serverRemoteConfig.getLong(toggleKey)
    }

    /**
     * Returns exactly what the server config yields, including null, with no fallback or
     * conversion at this level.
     */
    override fun getString(toggleKey: FeatureToggleKey): String? {
        localFirebaseRemoteConfig.areOptionalRemoteConfigsEnabled()
        return serverRemoteConfig.getString(toggleKey)
    }
}
