package fitness.online.app.config.feature_toggles.toggles.remote

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider

/**
 * A toggle holding a String, read from the values provider under its key; null when not set there.
 */
abstract class StringFeatureToggle(
    private val valuesProvider: RemoteConfigValuesProvider,
) : RemoteFeatureToggle<String>() {
    override val value: String?
        get() = valuesProvider.getString(featureKey)
}
