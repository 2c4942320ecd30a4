package fitness.online.app.config.feature_toggles.toggles.remote

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider

/**
 * A toggle holding a Long, read from the values provider under its key; null when not set there.
 */
abstract class LongFeatureToggle(
    private val valuesProvider: RemoteConfigValuesProvider,
) : RemoteFeatureToggle<Long>() {

    override val value: Long?
        get() = valuesProvider.getLong(featureKey)
}
