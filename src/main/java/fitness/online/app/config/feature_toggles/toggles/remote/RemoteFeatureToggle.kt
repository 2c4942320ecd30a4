/*
 * Base for toggles identified by FeatureToggleKey, whose typed value may be null.
 */
package fitness.online.app.config.feature_toggles.toggles.remote

abstract class RemoteFeatureToggle<ValueType> {
    abstract val featureKey: FeatureToggleKey

    abstract val featureDescription: String
    abstract val value: ValueType?
}
