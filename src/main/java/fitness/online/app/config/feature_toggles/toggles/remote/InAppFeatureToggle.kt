/*
 * Base for toggles switched in the app itself, leaving storage of the state to subclasses.
 */
package fitness.online.app.config.feature_toggles.toggles.remote

abstract class InAppFeatureToggle {

    abstract fun setEnabled(enabled: Boolean)

    abstract fun isEnabled(): Boolean

    open val featureDescription: String
        get() = "In App toggle"

    abstract val featureKey: String
}
