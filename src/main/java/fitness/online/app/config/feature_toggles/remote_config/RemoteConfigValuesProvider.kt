/*
 * Declares typed feature-toggle lookups by key, where null stands for no usable value and lets
 * callers choose their own fallback.
 */
package fitness.online.app.config.feature_toggles.remote_config

import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey

interface RemoteConfigValuesProvider {
    fun getBoolean(toggleKey: FeatureToggleKey): Boolean?
    fun getFloat(toggleKey: FeatureToggleKey): Float?
    fun getInt(toggleKey: FeatureToggleKey): Int?
    fun getLong(toggleKey: FeatureToggleKey): Long?
    fun getString(toggleKey: FeatureToggleKey): String?
}
