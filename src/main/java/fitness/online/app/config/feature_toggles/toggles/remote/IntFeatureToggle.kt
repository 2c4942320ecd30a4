package fitness.online.app.config.feature_toggles.toggles.remote

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider

/**
 * A toggle holding an Int, read from the values provider under its key; null when not set there.
 */
abstract class IntFeatureToggle(
    private val valuesProvider: RemoteConfigValuesProvider,
) : RemoteFeatureToggle<Int>() {
    override val value: Int?
        get() = valuesProvider.getInt(featureKey)
}
