package fitness.online.app.config.feature_toggles.toggles.remote

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider

/**
 * A toggle holding a Boolean, read from the values provider under its key; null when not set there.
 */
abstract class BooleanFeatureToggle(
    private val valuesProvider: RemoteConfigValuesProvider,
) : RemoteFeatureToggle<Boolean>() {
    override val value: Boolean?
        get() = valuesProvider.getBoolean(featureKey)
}
